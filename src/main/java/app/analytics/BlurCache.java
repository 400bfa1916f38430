/*
 * Lazily created shared instance holding one untyped map; ImageUtils puts the scaled blur source
 * bitmap into it.
 */
package app.analytics;

import java.util.HashMap;

public final class BlurCache {
    public static BlurCache instance;

    public final HashMap cache = new HashMap();

    public static synchronized BlurCache getInstance() {
        BlurCache blurCache;
        synchronized (BlurCache.class) {
            if (instance == null) {
                instance = new BlurCache();
            }
            blurCache = instance;
        }
        return blurCache;
    }
}
