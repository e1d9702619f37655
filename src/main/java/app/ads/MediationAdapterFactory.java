/*
 * Picks a mediation adapter by loader id after logging the id and key. Only id 3 creates an
 * AdMobInterstitial.
 */
package app.ads;

import android.content.Context;

import app.ads2.AdMobInterstitial;
import codec.StringDecoder;
import logging.DebugLog;
import mediation.MediationAdapter;
import mediation.MediationFactory;

public class MediationAdapterFactory extends MediationFactory {

    @Override
    public MediationAdapter createMediationAdapter(Context context, int customEventLoaderId, String key) {
        // The id and the key are appended directly after each other, with no separator between
        // them.
        DebugLog.v(StringDecoder.decode(new byte[]{
        }, "") , StringDecoder.decode(new byte[]{
        }, "") + customEventLoaderId + key);
        // Ids 15 and all others return null.
        switch (customEventLoaderId) {
            case 3:
                return new AdMobInterstitial(context, key);
            case 15:
                return null;
            default:
                return null;
        }
    }
}
