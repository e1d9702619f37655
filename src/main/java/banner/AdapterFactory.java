/*
 * AdLoader asks createAdapter for each id in turn and stops at the first non-null result; it calls
 * createViewHolder on every attachTo.
 */
package banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the banner adapter for a loader id (null when it has none) and the holder of the banner's view.
 */
public abstract class AdapterFactory {
    public abstract AdAdapter createAdapter(Context context, int customEventLoaderId, String key, boolean isTest);

    public abstract AdViewHolderBase createViewHolder(AdLoader loader, View refView, boolean useTestModeIndicator);
}
