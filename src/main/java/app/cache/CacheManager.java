package app.cache;

/**
 * The application's cache, made by the singleton component's first provider and kept by the
 * application once asked for.
 */
public final class CacheManager {
}
