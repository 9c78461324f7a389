package com.g5e.cursedship.android.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OndineActivityTest {

    /** Launches the manifest's launcher activity as Android does. */
    public static ActivityController<? extends Activity> launch(Bundle savedInstanceState) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return savedInstanceState == null ? controller.setup() : controller.setup(savedInstanceState);
    }

    /** What reached Kernel and FeaturePack since the last call, in order. */
    private static List<String> calls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Kernel") || item.tag.equals("FeaturePack")) {
                calls.add(item.tag + " " + item.msg);
            }
        }
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void launchCreatesStartsAndResumesKernelThenFeaturePack() throws Exception {
        Bundle saved = new Bundle();
        saved.putString("level", "3");
        launch(saved);
        assertEquals(List.of("Kernel create", "FeaturePack create Bundle[{level=3}]", "Kernel start",
                "FeaturePack start", "Kernel resume", "FeaturePack resume"), calls());
    }

    @Test
    public void lifecycleReachesBothInOrder() throws Exception {
        ActivityController<? extends Activity> controller = launch(null);
        calls();
        controller.pause();
        assertEquals(List.of("Kernel pause", "FeaturePack pause"), calls());
        controller.stop();
        assertEquals(List.of("FeaturePack stop", "Kernel stop"), calls());
        controller.restart();
        assertEquals(List.of("Kernel start", "FeaturePack start"), calls());
        controller.destroy();
        assertEquals(List.of("FeaturePack destroy", "Kernel destroy"), calls());
    }

    @Test
    public void resultsStateAndIntentsReachFeaturePack() throws Exception {
        ActivityController<? extends Activity> controller = launch(null);
        Activity activity = controller.get();
        activity.startActivityForResult(new Intent("pick"), 7);
        calls();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent("picked"));
        assertEquals(List.of("FeaturePack onActivityResult 7 -1 picked"), calls());
        controller.newIntent(new Intent("notification"));
        assertEquals(List.of("FeaturePack onNewIntent notification"), calls());
        Bundle outState = new Bundle();
        outState.putString("level", "4");
        controller.saveInstanceState(outState);
        assertEquals(1, calls().stream().filter(c -> c.startsWith("FeaturePack onSaveInstanceState")
                && c.contains("level=4")).count());
    }

    @Test
    public void backKeyIsSwallowed() throws Exception {
        Activity activity = launch(null).get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resourcesComeFromTheBaseContext() throws Exception {
        Activity activity = launch(null).get();
        assertEquals(activity.getBaseContext().getResources(), activity.getResources());
    }

    @Test
    public void manifestGivesPackagePermissionAndLibName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        assertEquals("com.g5e.cursedship.android.full", context.getPackageName());
        assertEquals(Manifest.permission.C2D_MESSAGE, pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).name);
        ComponentName activity = new ComponentName(context, OndineActivity.class);
        assertEquals(activity, pm.getLaunchIntentForPackage(context.getPackageName()).getComponent());
        assertEquals("OndineActivity",
                pm.getActivityInfo(activity, PackageManager.GET_META_DATA).metaData.getString("android.app.lib_name"));
    }
}
