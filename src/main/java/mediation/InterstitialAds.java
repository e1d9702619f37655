/*
 * Acts as a static registry in which init and setAdapterFactory must come first. load creates and
 * caches an adapter per key, and show displays it only when it is ready and the interval has
 * passed since the last successful show. Adapters report to the shared listener field, which
 * MediationAdapter reads directly, so setListener must run before any adapter notifies.
 */
package mediation;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Interstitials by key, each through the first adapter that the factory makes for the loader ids, in their
 * order. A show is held back until the interval set has passed since the last one.
 */
public class InterstitialAds {
    private static Context context;
    private static int[] loaderIds;
    private static MediationFactory factory;
    static MediationListener listener;
    private static final Map<String, MediationAdapter> ADAPTERS = new HashMap<>();
    private static long intervalMillis;
    /**
     * A value of -1 means nothing has been shown yet, so the first show is never held back.
     */
    private static long lastShownAt = -1;

    public static void init(Context ctx, int[] ids) {
        context = ctx.getApplicationContext();
        loaderIds = ids;
    }

    public static void setAdapterFactory(MediationFactory adapterFactory) {
        factory = adapterFactory;
    }

    public static void setListener(MediationListener mediationListener) {
        listener = mediationListener;
    }

    public static void setInterval(int seconds) {
        // The multiplication is done in long: 30 gives 30000 ms, and the default of 0 holds
        // nothing back.
        intervalMillis = seconds * 1000L;
    }

    public static void load(String key) {
        MediationAdapter adapter = ADAPTERS.get(key);
        // Ids are tried in order only while no adapter is cached for the key.
        for (int i = 0; adapter == null && i < loaderIds.length; i++) {
            adapter = factory.createMediationAdapter(context, loaderIds[i], key);
        }
        if (adapter != null) {
            ADAPTERS.put(key, adapter);
            // Every load call, even on a cached adapter, asks it to load again.
            adapter.loadAd();
        }
    }

    public static void preload(String key) {
        load(key);
    }

    public static boolean isLoaded(String key) {
        MediationAdapter adapter = ADAPTERS.get(key);
        return adapter != null && adapter.isReady();
    }

    public static void show(String key) {
        // elapsedRealtime counts from boot, including sleep, so wall-clock changes do not affect
        // the interval.
        long now = SystemClock.elapsedRealtime();
        // The interval is shared by all keys. With an interval of 30 s and a last show at 100000
        // ms, a call at 120000 is skipped (20000 < 30000) and one at 130000 proceeds. lastShownAt
        // moves only when the adapter's show returns true.
        if (isLoaded(key) && (lastShownAt < 0 || now - lastShownAt >= intervalMillis) && ADAPTERS.get(key).show()) {
            lastShownAt = now;
        }
    }
}
