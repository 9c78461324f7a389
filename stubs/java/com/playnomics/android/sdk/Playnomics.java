// Stand-in for the Playnomics SDK, which talks to no server here: a preloaded frame shows at
// once with its name as the placement's parameters; any other fails to render.
package com.playnomics.android.sdk;

import android.app.Activity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Playnomics {
    private static final Set<String> preloaded = new HashSet<String>();

    public static void preloadPlacements(String frameId) {
        preloaded.add(frameId);
    }

    public static void showPlacement(String frameId, Activity activity, IPlaynomicsPlacementDelegate delegate) {
        if (preloaded.contains(frameId)) {
            delegate.onShow(Collections.<String, Object>singletonMap("frame", frameId));
        } else {
            delegate.onRenderFailed();
        }
    }
}
