/*
 * Swaps a banner slot between a loading placeholder and the ad container, using views that the
 * base holder finds. initLoader shows the placeholder and hides the ad, and onAdLoaded reverses
 * that. The two flags make the swap and the loader notification happen at most once per holder
 * unless a caller resets them.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import banner.AdLoader;
import banner.AdViewHolderBase;
import com.lucky.day.cashall.R;

public class AdViewHolder extends AdViewHolderBase {

    /**
     * Kept so onAdLoaded can call notifyLoaded. It is null-checked before use.
     */
    private AdLoader adLoader;
    public View loadingView;
    public View mAdView;

    public ViewGroup adChildContainer;

    /**
     * Both flags start true and are cleared together after the first handled load.
     */
    public boolean showLoading = true;
    public boolean showAdView = true;

    public AdViewHolder(AdLoader loader, View refView, boolean useTestModeIndicator) {
        super(loader, refView, useTestModeIndicator);
        adLoader = loader;
    }

    @Override
    public void initLoader() {
        // Each view is null-checked before use, so a layout without one of these ids still works.
        loadingView = findViewById(R.id.ad_loading);
        mAdView = findViewById(R.id.ad_view_parent);
        adChildContainer = (ViewGroup) findViewById(R.id.ad_view_child);

        // INVISIBLE rather than GONE keeps the ad container's space in the layout while loading.
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);

        if (mAdView != null)
            mAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdLoaded() {
        // Base handling runs before the visibility swap.
        super.onAdLoaded();
        if (showLoading && showAdView) {
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);

            if (mAdView != null)
                mAdView.setVisibility(View.VISIBLE);

            showLoading = false;
            showAdView = false;

            // view and testMode come from the base holder.
            if (adLoader != null)
                adLoader.notifyLoaded(view, testMode);
        } else {
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);

            if (mAdView != null)
                mAdView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }
}
