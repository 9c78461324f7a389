/*
 * Bridges Playnomics placement callbacks to native code, one delegate per offer. initOffer builds
 * a delegate, preloads its frame and stores it in a shared table keyed by offer id. showOffer
 * looks the delegate up and shows its frame with that delegate as callback receiver; an offer id
 * not stored by initOffer, or cleared by done, is ignored. Each callback turns its parameter map
 * into JSON text and hands it to the native onEvent with the offer id and an event number.
 */
package com.g5e;

import android.app.Activity;

import com.playnomics.android.sdk.IPlaynomicsPlacementDelegate;
import com.playnomics.android.sdk.Playnomics;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class XPFrameDelegate implements IPlaynomicsPlacementDelegate{

	/**
	 * Implemented in native code; eventNo is 0 for touch, 1 for close, 2 for show and 3 for render
	 * failure.
	 */
	native void onEvent(String offerId, int eventNo, String message);
	
	private XPFrameDelegate(String offerId, String frameId) {
		m_offerId = offerId;
		m_frameId = frameId;
		Playnomics.preloadPlacements(frameId);
	}
	
	final String m_offerId;
	final String m_frameId;
	
	/**
	 * A second initOffer with the same offer id replaces the earlier delegate; Hashtable
	 * synchronizes each call.
	 */
	static Map<String, XPFrameDelegate> g_XPFrameDelegates = new Hashtable<String, XPFrameDelegate>();
	
	static void done() {
		g_XPFrameDelegates.clear();
	}

	static void initOffer(String offerId, String frameId) {
		XPFrameDelegate fd = new XPFrameDelegate(offerId, frameId);
		g_XPFrameDelegates.put(fd.m_offerId, fd);
	}

	static void showOffer(String offerId, Activity ctx) {
		XPFrameDelegate del = g_XPFrameDelegates.get(offerId);
		if (del != null) {
			Playnomics.showPlacement(del.m_frameId, ctx, del);
		}
	}

	@Override
	public void onTouch(Map<String, Object> parameters) {
		sendEvent(0,parameters);
	}

	@Override
	public void onClose(Map<String, Object> parameters) {
		sendEvent(1,parameters);
	}

	@Override
	public void onShow(Map<String, Object> parameters) {
		sendEvent(2,parameters);
	}

	@Override
	public void onRenderFailed() {
		sendEvent(3,null);
	}

	private void sendEvent(int eventNo, Map<String, Object> parameters) {
		try {
			// onRenderFailed has no parameters: it sends an empty object.
			JSONObject jParams = parameters == null ? new JSONObject() : (JSONObject) wrapJSON(parameters);
			// JSON is indented by 2 spaces; any throwable, including from the native call, is
			// printed and swallowed so nothing propagates back into the SDK.
			onEvent(m_offerId, eventNo, jParams.toString(2));		
		} catch(Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Recursive conversion: collections and arrays become JSONArray, maps become JSONObject, boxed
	 * primitives and strings pass through, other java.* objects become their toString text, and
	 * everything else becomes null; e.g. a map {a=[1,2]} becomes {"a":[1,2]}.
	 */
	private static Object wrapJSON(Object o)  {
		if (o == null ) {return JSONObject.NULL;}
		if (o instanceof JSONArray || o instanceof JSONObject || o.equals(JSONObject.NULL)) {
			// do nothing
		}
		else {
			try {
				if (o instanceof Collection) {
					JSONArray array = new JSONArray();
					for (Object subO : (Collection<?>) o) {
						array.put(wrapJSON(subO));
					}
					o = array;
				} else if (o.getClass().isArray()) {
					JSONArray array = new JSONArray();
					int len = Array.getLength(o);
					for (int i = 0 ; i < len; ++i) {
						array.put(wrapJSON(Array.get(o,i)));
					}
					o = array;
				} else if (o instanceof Map) {
					JSONObject obj = new JSONObject();
					for (Map.Entry<?,?> entry : ((Map<?,?>)o).entrySet()) {
						// A non-String key throws ClassCastException, caught below, so the whole
						// map converts to null.
						obj.put((String)entry.getKey(), wrapJSON(entry.getValue()));
					}
					o = obj;
				}
				else if (o instanceof Boolean || o instanceof Byte || o instanceof Character
						|| o instanceof Double || o instanceof Float || o instanceof Integer
						|| o instanceof Long || o instanceof Short || o instanceof String) {
					//do nothing
				} else if (o.getClass().getPackage().getName().startsWith("java.")) {
					o = o.toString();
				} else {
					o = null;
				}
			} catch(Exception e) {
				o = null;
			}
		}
		return o;
	}

}
