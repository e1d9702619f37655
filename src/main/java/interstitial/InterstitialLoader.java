/*
 * The static setup (init and setAdapterFactory) must come before any loading. Adapters live in a
 * static map by key, so every loader of a key, including the short-lived one built by load, acts
 * on the same adapter until recycle removes it. Listeners are kept in insertion order and keyed by
 * their class.
 */
package interstitial;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads and shows the rewarded video of a key through the first adapter that the factory makes for the
 * loader ids, in their order. Loaders of one key share its adapter. Every listener set hears every video;
 * a listener set again from the same place replaces the one set there before.
 */
public class InterstitialLoader {
    private static Activity activity;
    private static int[] loaderIds;
    private static InterstitialFactory factory;
    /**
     * Keys are the listener's runtime class. Setting a second instance of the same class replaces
     * the first but keeps its original place in iteration order.
     */
    private static final Map<Class<?>, InterstitialListener> LISTENERS = new LinkedHashMap<>();
    private static final Map<String, InterstitialAd2> ADAPTERS = new HashMap<>();

    private final String key;

    public InterstitialLoader(String key) {
        this.key = key;
    }

    public static void init(Activity current, int[] ids) {
        activity = current;
        loaderIds = ids;
    }

    public static void setAdapterFactory(InterstitialFactory adapterFactory) {
        factory = adapterFactory;
    }

    public static void setListener(InterstitialListener listener) {
        LISTENERS.put(listener.getClass(), listener);
    }

    static Collection<InterstitialListener> listeners() {
        // A copy is returned, so adapters can iterate while listeners are added or replaced.
        return new ArrayList<>(LISTENERS.values());
    }

    public static void load(String key) {
        new InterstitialLoader(key).loadAd();
    }

    private InterstitialAd2 adapter() {
        InterstitialAd2 adapter = ADAPTERS.get(key);
        // Ids are tried in order only while nothing is cached. With ids {2,7}, where 2 gives null
        // and 7 an adapter, the id-7 adapter is cached and later calls reuse it without asking the
        // factory.
        for (int i = 0; adapter == null && i < loaderIds.length; i++) {
            adapter = factory.createInterstitial(activity, loaderIds[i], key);
        }
        if (adapter != null) {
            ADAPTERS.put(key, adapter);
        }
        return adapter;
    }

    public void loadAd() {
        InterstitialAd2 adapter = adapter();
        if (adapter != null) {
            adapter.loadRewarded();
        }
    }

    public boolean isLoaded() {
        InterstitialAd2 adapter = ADAPTERS.get(key);
        // Only an already cached adapter is consulted; this never creates one.
        return adapter != null && adapter.isRewardedReady();
    }

    public void show() {
        // Requires an adapter already cached for the key by an earlier load.
        ADAPTERS.get(key).showAd();
    }

    public void recycle() {
        // The adapter is removed before it is released, so the next loadAd asks the factory again.
        InterstitialAd2 adapter = ADAPTERS.remove(key);
        if (adapter != null) {
            adapter.recycle();
        }
    }
}
