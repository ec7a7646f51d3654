package app.logging2;

import app.featureflags.FeatureFlagManager;
import app.featureflags.FeatureFlagSource;

import androidx.room.RoomDatabase;

/**
 * The application's feature-flag component, kept in AppComponentHolder, whose every accessor hands
 * out the one process-wide flag manager; made over a database it is the log database's DAO.
 */
public final class FeatureFlagComponent {
    public final String name;
    public final int kind;
    public final RoomDatabase database;

    public FeatureFlagComponent(String name, int kind) {
        this.name = name;
        this.kind = kind;
        this.database = null;
    }

    public FeatureFlagComponent(RoomDatabase database) {
        this.name = null;
        this.kind = 0;
        this.database = database;
    }

    public final FeatureFlagSource featureFlagManager() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlagManager() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource featureFlagSource() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlagSource() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlags() {
        return FeatureFlagManager.INSTANCE;
    }
}
