/*
 * Maps numeric loader ids to banner adapters and supplies the view holder used for banner slots.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import app.ads2.AdMobBanner;
import banner.AdAdapter;
import banner.AdLoader;
import banner.AdViewHolderBase;
import banner.AdapterFactory;

public class BannerAdFactory extends AdapterFactory {
    @Override
    public AdAdapter createAdapter(Context context, int customEventLoaderId, String key, boolean isTest) {
        // Only id 3 yields an adapter, an AdMob banner for the given key. Id 15 and every other id
        // give null, so callers must handle a null adapter.
        switch (customEventLoaderId) {
            case 3:
                return new AdMobBanner(context, key);
            case 15:
                return null;
            default:
                break;
        }
        return null;
    }

    @Override
    public AdViewHolderBase createViewHolder(AdLoader loader, View refView, boolean useTestModeIndicator) {
        return new AdViewHolder(loader, refView, useTestModeIndicator);
    }
}
