package app.core.sdk.model;

import java.util.HashSet;
import java.util.Set;

/** The caregivers the seeker has marked favorite, by provider id, as the server last confirmed. */
public final class FavoritesCache {
    private static FavoritesCache instance;
    public final Set<Long> favorites = new HashSet<>();

    public static synchronized FavoritesCache getInstance() {
        if (instance == null) {
            instance = new FavoritesCache();
        }
        return instance;
    }

    public boolean isFavorite(long providerId) {
        return favorites.contains(providerId);
    }
}
