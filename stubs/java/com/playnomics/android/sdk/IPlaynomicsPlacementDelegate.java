// Stand-in for the Playnomics SDK's placement callbacks, written from XPFrameDelegate.
package com.playnomics.android.sdk;

import java.util.Map;

public interface IPlaynomicsPlacementDelegate {
    void onTouch(Map<String, Object> parameters);
    void onClose(Map<String, Object> parameters);
    void onShow(Map<String, Object> parameters);
    void onRenderFailed();
}
