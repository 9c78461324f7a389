// Stand-in for the engine's native library: its side of XPFrameDelegate.onEvent logs what arrives.
package stubs;

import android.util.Log;

import com.g5e.XPFrameDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(XPFrameDelegate.class)
public class ShadowXPFrameDelegate {
    @Implementation
    protected void onEvent(String offerId, int eventNo, String message) {
        Log.i("XPFrameDelegate", offerId + " " + eventNo + " " + message);
    }
}
