// Stand-in for FeaturePack, which isn't here: it only logs each call with what it got.
package com.artifexmundi.featurepack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class FeaturePack {
    public FeaturePack(Activity activity, Bundle savedInstanceState) { log("create " + savedInstanceState); }
    public void start() { log("start"); }
    public void stop() { log("stop"); }
    public void pause() { log("pause"); }
    public void resume() { log("resume"); }
    public void destroy() { log("destroy"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data.getAction());
    }
    public void onSaveInstanceState(Bundle outState) { log("onSaveInstanceState " + outState); }
    public void onNewIntent(Intent intent) { log("onNewIntent " + intent.getAction()); }

    private static void log(String message) { Log.i("FeaturePack", message); }
}
