/*
 * Serves as the base for the holder that AdLoader gets from the factory on each attach. initLoader
 * runs right after creation. onAdLoaded runs after the adapter has attached its banner.
 * notifyShown reports the banner to the shared listener together with the loader's current
 * adapter.
 */
package banner;

import android.view.View;

/**
 * Holds the view a banner is shown in.
 */
public abstract class AdViewHolderBase {
    protected final AdLoader loader;
    protected final View view;
    protected final boolean testMode;

    public AdViewHolderBase(AdLoader loader, View refView, boolean useTestModeIndicator) {
        this.loader = loader;
        this.view = refView;
        this.testMode = useTestModeIndicator;
    }

    public abstract void initLoader();

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    public void onAdLoaded() {
    }

    public void notifyShown() {
        loader.listener().onAdShown(view, loader.adapter);
    }

    public void recycle() {
    }
}
