/*
 * Declares the single abstract hook through which callers get a MediationAdapter for a context,
 * loader id and key.
 */
package mediation;

import android.content.Context;

/**
 * Makes the interstitial adapter for a loader id, or null when it has none.
 */
public abstract class MediationFactory {
    public abstract MediationAdapter createMediationAdapter(Context context, int customEventLoaderId, String key);
}
