/*
 * Serves as the base for one network's banner. The constructor reads the unit id from getParams
 * under the key. AdLoader sets the loader field before it calls loadBanner, and subclasses then
 * report through notifyLoaded, notifyFailed and notifyOpened, which reach AdLoader and its shared
 * listener. Those notify methods must not run before the loader field is set.
 */
package banner;

import android.content.Context;

import java.util.Map;

/**
 * One ad network's banner, made for a key; its unit id is its params' value for that key.
 */
public abstract class AdAdapter {
    protected final Context mContext;
    protected final String key;
    protected String adUnitId;
    AdLoader loader;

    public AdAdapter(Context context, String key) {
        this.mContext = context;
        this.key = key;
        // getParams is a subclass method called from this constructor, so it runs before the
        // subclass's own fields are initialised and must not depend on them.
        this.adUnitId = getParams().get(key);
    }

    protected abstract Map<String, String> getParams();

    public abstract String getName();

    public abstract void attachView(AdViewHolderBase view);

    public abstract void detachView(AdViewHolderBase view);

    public void loadBanner(AdRequestParams params) {
    }

    public String getAdName() {
        return getName();
    }

    public boolean isVideo() {
        return false;
    }

    public String getSource() {
        return key;
    }

    public String getUnitId() {
        return adUnitId;
    }

    protected void notifyLoaded() {
        loader.onAdapterLoaded();
    }

    protected void notifyFailed(int errorCode, String msg) {
        // The view is null when no holder is attached yet.
        loader.listener().onAdFailed(loader.view(), this, errorCode, msg);
    }

    /** The banner opened its ad: the user clicked it. */
    protected void notifyOpened(AdAdapter ad) {
        loader.listener().onAdClicked(loader.view(), this);
    }

    public void recycle() {
    }
}
