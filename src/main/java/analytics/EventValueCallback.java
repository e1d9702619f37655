/*
 * Receives each reported event as a key, a string map and an int amount.
 */
package analytics;

import android.content.Context;

import java.util.Map;

public interface EventValueCallback {
    void onEventValue(Context context, String key, Map<String, String> map, int du);
}
