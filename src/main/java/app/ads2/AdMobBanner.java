/*
 * Wraps a Google Mobile Ads banner as an ad adapter. loadBanner builds a 320x50 AdView for the
 * unit id and registers a listener that forwards load, failure and open events to the base
 * adapter's notify methods. It then starts a request. attachView later moves that view into a
 * holder's container, and recycle destroys it. The adView field links these steps, so rendering
 * has an effect only after loadBanner has run at least once.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdViewHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Map;

import banner.AdViewHolderBase;
import banner.AdRequestParams;

import ads.ConfigHolder;
import codec.StringDecoder;
import banner.AdAdapter;

public class AdMobBanner extends AdAdapter {

    /**
     * Replaced by a new view on every loadBanner call; renderBanner and recycle act on whichever
     * view is current.
     */
    private AdView adView;

    @Override
    public void detachView(AdViewHolderBase view) {
        clearBanner((AdViewHolder) view);
    }

    @Override
    public void attachView(AdViewHolderBase view) {
        renderBanner((AdViewHolder) view);
    }

    // Messages indexed by the AdMob error code
    final static String[] ERROR = new String[]{
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")
    };


    /**
     * Codes outside 0..3 (the array has four entries) get a fallback message, so a code such as 4
     * or -1 never throws an index exception.
     */
    static String getErrorString(int error) {
        if (error < 0 || error >= ERROR.length) {
            return StringDecoder.decode(new byte[]{}, "");
        } else {
            return ERROR[error];
        }
    }

    public AdMobBanner(Context context, String key) {
        super(context, key);
    }

    @Override
    protected Map<String, String> getParams() {
        return ConfigHolder.bannerStore.defaults;
    }


    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void loadBanner(AdRequestParams params) {
        // The base call comes first; adUnitId, used below, is inherited from the base adapter.
        super.loadBanner(params);
        //组装SDK请求所需要的数据
        adView = new AdView(mContext);
        adView.setAdSize(new AdSize(320, 50));
        adView.setAdUnitId(adUnitId);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Forwards both the raw code and the looked-up message.
                notifyFailed(errorCode, getErrorString(errorCode));
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                notifyOpened(null);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });

        adView.loadAd(new AdRequest.Builder().build());
    }

    public void renderBanner(AdViewHolder holder) {
        // With no banner built yet, the holder is left untouched and no shown event fires.
        if (adView != null) {
            holder.showLoading = true;
            holder.showAdView = true;
            if (holder.loadingView != null) {
                holder.loadingView.setVisibility(View.GONE);
            }
            if (holder.adChildContainer != null) {
                holder.adChildContainer.setVisibility(View.VISIBLE);
            }
            // The container is cleared, and adView is detached from any previous parent, before
            // adding it. Android refuses to add a view that already has a parent, which happens
            // when the same banner is rendered into a second holder.
            if (holder.adChildContainer != null) {
                if (holder.adChildContainer.getChildCount() > 0) {
                    holder.adChildContainer.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ViewGroup vg = (ViewGroup) adView.getParent();
                    vg.removeView(adView);
                }
                holder.adChildContainer.addView(adView);
            }
            // Reached whenever adView exists, whether or not a container received the view.
            holder.notifyShown();
        }
    }

    public void clearBanner(AdViewHolder holder) {
    }

    @Override
    public void recycle() {
        super.recycle();
        // The null check covers recycle being called before any banner was loaded.
        if (adView != null) adView.destroy();
    }
}
