/*
 * Tests how XPFrameDelegate keeps offers by id and passes their callbacks on to the engine. The
 * shadowed onEvent logs each event under the XPFrameDelegate tag as offer id, event number and
 * JSON text, and assertEvents compares that log with the expected events.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.g5e.cursedship.android.full.OndineActivityTest;

import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays the native engine's part. */
@RunWith(RobolectricTestRunner.class)
public class XPFrameDelegateTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own launched activity.
     */
    private final Activity activity = OndineActivityTest.launch().get();

    @After
    public void done() {
        // After done(), a registered offer yields no event, as offers() checks, so static
        // registrations can't leak into the next test.
        XPFrameDelegate.done();
    }

    /** What reached the engine's onEvent since the last call, and what was expected. */
    private static void assertEvents(String... expected) throws Exception {
        List<String> events = new ArrayList<>(), wanted = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XPFrameDelegate")) events.add(item.msg);
        // Each expected string is cut at its first brace: e.g. "a 2 {frame:frameA}" keeps "a 2 "
        // and reparses the loose JSON, reprinting it with indent 2, so it matches only if the
        // delegate prints the same way.
        for (String event : expected) wanted.add(event.replaceFirst("\\{.*", "") + new JSONObject(event.replaceFirst("^[^{]*", "")).toString(2));
        ShadowLog.clear();
        // List equality also checks the order and count of events.
        assertEquals(wanted, events);
    }

    @Test
    public void offers() throws Exception {
        XPFrameDelegate.initOffer("a", "frameA");
        XPFrameDelegate.initOffer("b", "old");
        // Initialising "b" again replaces its frame, so only frameB shows.
        XPFrameDelegate.initOffer("b", "frameB");
        XPFrameDelegate.showOffer("a", activity);
        XPFrameDelegate.showOffer("b", activity);
        // An id never initialised produces no event at all, not even a render failure.
        XPFrameDelegate.showOffer("unknown", activity);
        assertEvents("a 2 {frame:frameA}", "b 2 {frame:frameB}");
        XPFrameDelegate.done();
        XPFrameDelegate.showOffer("a", activity);
        assertEvents();
    }

    @Test
    public void touchCloseAndRenderFailed() throws Exception {
        XPFrameDelegate.initOffer("a", "frameA");
        XPFrameDelegate delegate = XPFrameDelegate.g_XPFrameDelegates.get("a");
        // A TreeMap iterates keys sorted, the same order as the expected JSON, which Android's
        // JSONObject keeps as inserted.
        Map<String, Object> parameters = new TreeMap<>();
        parameters.put("array", new int[] {1, 2});
        parameters.put("java", new StringBuilder("text"));
        parameters.put("list", List.of(true, "x"));
        parameters.put("map", Map.of("k", 1.5));
        // "own" is missing from the expected event, so a plain object must be dropped.
        parameters.put("own", new Object() {});
        delegate.onTouch(parameters);
        delegate.onClose(Map.of());
        delegate.onRenderFailed();
        // Touch, close and render failure come out as events 0, 1 and 3, and an empty map as {}.
        assertEvents("a 0 {array:[1,2],java:text,list:[true,x],map:{k:1.5}}", "a 1 {}", "a 3 {}");
    }
}
