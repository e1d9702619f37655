/*
 * Routes every onEvent overload into onEventValue with a value of 0, and onEventValue forwards to
 * the static callback. Events reported before setCallback, or after it is set to null, are
 * dropped.
 */
package app.util;

import android.content.Context;

import analytics.EventValueCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's event reporter: every form of event reaches the callback that App sets.
 */
public class EventTracker {
    private static EventValueCallback callback;

    public static void setCallback(EventValueCallback eventCallback) {
        callback = eventCallback;
    }

    public static void onEvent(Context context, String eventId) {
        onEventValue(context, eventId, null, 0);
    }

    public static void onEvent(Context context, String eventId, String param) {
        // The single param is keyed by the event id itself: onEvent(ctx, "open", "menu") sends
        // {open=menu}.
        onEventValue(context, eventId, Collections.singletonMap(eventId, param), 0);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        onEventValue(context, eventId, map, 0);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        if (callback != null) {
            // A null map is replaced by an empty HashMap, so the callback never receives null.
            callback.onEventValue(context, eventId, map == null ? new HashMap<String, String>() : map, value);
        }
    }
}
