// Stand-in for the Playnomics SDK, with no server: a preloaded frame shows at once, with its name
// as the parameters; any other fails to render.
package com.playnomics.android.sdk;

import android.app.Activity;

import java.util.*;

public class Playnomics {
    private static final Set<String> preloaded = new HashSet<String>();

    public static void preloadPlacements(String frameId) { preloaded.add(frameId); }

    public static void showPlacement(String frameId, Activity activity, IPlaynomicsPlacementDelegate delegate) {
        if (preloaded.contains(frameId)) delegate.onShow(Map.<String, Object>of("frame", frameId));
        else delegate.onRenderFailed();
    }
}
