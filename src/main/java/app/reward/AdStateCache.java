/*
 * Lazily created singleton that keeps one token string and one extras map per g_2 key. Puts and
 * removes on both maps share a single lock, so the maps are guarded together.
 */
package app.reward;

import com.applovin.impl.sdk.ad.g_2;

import java.util.HashMap;
import java.util.Map;

// Holds per-ad values until they are taken out once.
public class AdStateCache {

    private static AdStateCache instance;
    /**
     * Lookup uses g_2's equals and hashCode. A second put for the same ad replaces the earlier
     * value, and remove returns null when nothing is stored.
     */
    private final Map<g_2, String> adTokens = new HashMap<>(1);
    private final Map<g_2, Map<String, String>> adExtras = new HashMap<>(1);

    private final Object lock = new Object();

    private AdStateCache() {}

    public static synchronized AdStateCache getInstance() {
        if (instance == null) {
            instance = new AdStateCache();
        }
        return instance;
    }

    public void putToken(g_2 ad, String token) {
        synchronized (lock) {
            adTokens.put(ad, token);
        }
    }

    public void putExtras(g_2 ad, Map<String, String> extras) {
        synchronized (lock) {
            adExtras.put(ad, extras);
        }
    }

    public Map<String, String> removeExtras(g_2 ad) {
        synchronized (lock) {
            return adExtras.remove(ad);
        }
    }

    public String removeToken(g_2 ad) {
        synchronized (lock) {
            return adTokens.remove(ad);
        }
    }
}
