/*
 * Lazily creates one shared instance that holds a single HashMap cache.
 */
package app.vision;

import java.util.HashMap;

public final class SharedCache {
    public static volatile SharedCache instance;
    public HashMap cache;
    public SharedCache() {}
    public static SharedCache getInstance() {
        if (instance == null) {
            synchronized (SharedCache.class) {
              // Checking again inside the lock stops two threads that both saw null from each
              // creating an instance.
              if (instance == null) {
                SharedCache cl = new SharedCache();
                cl.cache = new HashMap();
                // The map is set before the instance is published, so callers receive an instance
                // that already has its cache.
                instance = cl;
              }
            }
        }
        return instance;
    }
}
