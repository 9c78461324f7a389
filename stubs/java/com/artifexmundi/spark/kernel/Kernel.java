// Stand-in for the engine's Java side, which isn't here: it only logs each call.
package com.artifexmundi.spark.kernel;

import android.app.Activity;
import android.util.Log;

public class Kernel {
    public Kernel(Activity activity) { log("create"); }
    public void start() { log("start"); }
    public void stop() { log("stop"); }
    public void pause() { log("pause"); }
    public void resume() { log("resume"); }
    public void destroy() { log("destroy"); }

    private static void log(String message) { Log.i("Kernel", message); }
}
