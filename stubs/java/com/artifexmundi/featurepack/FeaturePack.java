// Stand-in for FeaturePack, which isn't here: it only logs each call.
package com.artifexmundi.featurepack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class FeaturePack {
    public FeaturePack(Activity activity, Bundle state) { log("create " + state); }
    public void start() { log("start"); }
    public void stop() { log("stop"); }
    public void pause() { log("pause"); }
    public void resume() { log("resume"); }
    public void destroy() { log("destroy"); }
    public void onActivityResult(int request, int result, Intent data) { log("onActivityResult " + request + " " + result + " " + data.getAction()); }
    public void onSaveInstanceState(Bundle state) { log("onSaveInstanceState " + state); }
    public void onNewIntent(Intent intent) { log("onNewIntent " + intent.getAction()); }

    private static void log(String message) { Log.i("FeaturePack", message); }
}
