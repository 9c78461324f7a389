/*
 * Drives OndineActivity under Robolectric and reads the Kernel and FeaturePack log tags to check
 * the order in which each lifecycle step and callback reaches both. Reading the log with calls()
 * also clears it, so tests call it once after launch to drop start-up entries. XPFrameDelegateTest
 * also uses launch() to get a running activity.
 */
package com.g5e.cursedship.android.full;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OndineActivityTest {
    public static ActivityController<OndineActivity> launch() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(OndineActivity.class).setup();
    }

    /** What reached Kernel and FeaturePack since the last call. */
    static List<String> calls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // matches needs the whole tag to match, so other tags are skipped.
            if (item.tag.matches("Kernel|FeaturePack")) calls.add(item.tag + " " + item.msg);
        }
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void launchWithSavedState() {
        Bundle saved = new Bundle();
        saved.putInt("level", 3);
        Robolectric.buildActivity(OndineActivity.class).setup(saved);
        // Going up, Kernel comes before FeaturePack at each step, and the saved Bundle reaches
        // FeaturePack.
        assertEquals(List.of("Kernel create", "FeaturePack create Bundle[{level=3}]", "Kernel start",
                "FeaturePack start", "Kernel resume", "FeaturePack resume"), calls());
    }

    @Test
    public void lifecycle() {
        ActivityController<OndineActivity> controller = launch();
        calls();
        controller.pause();
        assertEquals(List.of("Kernel pause", "FeaturePack pause"), calls());
        controller.stop();
        // Stop and destroy run in reverse order, FeaturePack first, while pause keeps Kernel
        // first.
        assertEquals(List.of("FeaturePack stop", "Kernel stop"), calls());
        // restart() reaches onStart but not onResume, so no resume calls follow.
        controller.restart();
        assertEquals(List.of("Kernel start", "FeaturePack start"), calls());
        controller.destroy();
        assertEquals(List.of("FeaturePack destroy", "Kernel destroy"), calls());
    }

    @Test
    public void handOn() {
        ActivityController<OndineActivity> controller = launch();
        calls();
        // Here -1 is Activity.RESULT_OK, and only FeaturePack receives results, new intents and
        // saved state.
        controller.get().onActivityResult(7, -1, new Intent("picked"));
        controller.newIntent(new Intent("open"));
        Bundle state = new Bundle();
        state.putInt("level", 4);
        controller.saveInstanceState(state);
        List<String> calls = calls();
        assertEquals(List.of("FeaturePack onActivityResult 7 -1 picked", "FeaturePack onNewIntent open"), calls.subList(0, 2));
        // Only the level entry is checked, because the logged Bundle text may hold other entries
        // too.
        assertTrue(calls.get(2).contains("level=4"));
    }

    @Test
    public void backKeyIsSwallowed() {
        Activity activity = launch().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A default Activity finishes when back is pressed, but this one must stay open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resources() {
        Activity activity = launch().get();
        // The activity must hand out its base context's Resources, not its own.
        assertSame(activity.getBaseContext().getResources(), activity.getResources());
    }

    @Test
    public void identity() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName activity = pm.getLaunchIntentForPackage("com.g5e.cursedship.android.full").getComponent();
        assertEquals(OndineActivity.class.getName(), activity.getClassName());
        // This throws NameNotFoundException when the permission isn't declared, so the call is
        // itself the check.
        pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        // Here 128 is PackageManager.GET_META_DATA, and android.app.lib_name names the native
        // library NativeActivity loads.
        assertEquals("OndineActivity", pm.getActivityInfo(activity, 128).metaData.getString("android.app.lib_name"));
    }
}
