/*
 * The static setup (setAdapterFactory, init and setListener) must run before load, which walks the
 * normal or test ids and keeps the first adapter the factory makes. Loading and attaching may
 * finish in either order: the loaded flag and the holder reference make show run once both are
 * present. recycle detaches and releases the adapter, reports it closed, then releases the holder.
 */
package banner;

import android.content.Context;
import android.view.View;

/**
 * Loads a banner through the first adapter that the factory makes for the loader ids, in their order,
 * and shows it in the view it is attached to.
 */
public class AdLoader {
    private static AdapterFactory factory;
    private static Context context;
    private static int[] loaderIds;
    private static int[] testLoaderIds;
    private static AdListener adListener;

    AdAdapter adapter;
    private AdViewHolderBase holder;
    private boolean isTest;
    private boolean loaded;

    public static void setAdapterFactory(AdapterFactory adapterFactory) {
        factory = adapterFactory;
    }

    public static void init(Context ctx, int[] ids, int[] testIds) {
        // Only the application context is kept, so this static holds no Activity.
        context = ctx.getApplicationContext();
        loaderIds = ids;
        testLoaderIds = testIds;
    }

    public static void setListener(AdListener listener) {
        adListener = listener;
    }

    public AdLoader load(String key, boolean isTest) {
        this.isTest = isTest;
        // For example, with ids {3,5,8}, where the factory returns null for 3 and an adapter for
        // 5, id 5 is requested and 8 is never tried. If every id gives null, adapter stays null.
        for (int id : isTest ? testLoaderIds : loaderIds) {
            adapter = factory.createAdapter(context, id, key, isTest);
            if (adapter != null) {
                // The loader is set before loadBanner, so an adapter that reports at once can
                // already reach it.
                adapter.loader = this;
                adListener.onAdRequested(view(), adapter);
                adapter.loadBanner(new AdRequestParams(isTest));
                break;
            }
        }
        return this;
    }

    public void attachTo(View refView) {
        holder = factory.createViewHolder(this, refView, isTest);
        holder.initLoader();
        // This covers a banner that loaded before the view was attached.
        if (loaded) {
            show();
        }
    }

    void onAdapterLoaded() {
        loaded = true;
        // Without a holder, showing waits for attachTo.
        if (holder != null) {
            show();
        }
    }

    private void show() {
        adapter.attachView(holder);
        holder.onAdLoaded();
    }

    public void notifyLoaded(View view, boolean isTest) {
        adListener.onAdLoaded(view, adapter);
    }

    AdListener listener() {
        return adListener;
    }

    View view() {
        return holder == null ? null : holder.view;
    }

    public void recycle() {
        if (adapter != null) {
            if (holder != null) {
                adapter.detachView(holder);
            }
            adapter.recycle();
            // The close is reported after detaching, while the holder's view is still returned by
            // view().
            adListener.onAdClosed(view(), adapter);
        }
        if (holder != null) {
            holder.recycle();
        }
    }
}
