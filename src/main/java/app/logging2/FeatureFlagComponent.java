package app.logging2;

import app.featureflags.FeatureFlagManager;
import app.featureflags.FeatureFlagSource;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;

/**
 * The application's feature-flag component, kept in AppComponentHolder, whose every accessor hands
 * out the one process-wide flag manager; made over a database it is the log database's DAO. Kind 9
 * is the view binding of a numbered step row (hoopla_dorravia_item): its root and child views. Made
 * over the incremental stepper's views it is that layout's view binding.
 */
public final class FeatureFlagComponent {
    public final String name;
    public final int kind;
    public final RoomDatabase database;
    public ConstraintLayout root;
    public View descriptionView;
    public View indexView;
    public View lineView;
    public View titleView;
    public AppCompatImageView minusButton;
    public AppCompatImageView plusButton;
    public AppCompatTextView label;
    public AppCompatTextView subLabel;

    public FeatureFlagComponent(String name, int kind) {
        this.name = name;
        this.kind = kind;
        this.database = null;
    }

    public FeatureFlagComponent(ConstraintLayout root, View descriptionView, View indexView, View lineView, View titleView, int kind) {
        this.name = null;
        this.kind = kind;
        this.database = null;
        this.root = root;
        this.descriptionView = descriptionView;
        this.indexView = indexView;
        this.lineView = lineView;
        this.titleView = titleView;
    }

    public FeatureFlagComponent(RoomDatabase database) {
        this.name = null;
        this.kind = 0;
        this.database = database;
    }

    public FeatureFlagComponent(ConstraintLayout root, AppCompatImageView minusButton, AppCompatImageView plusButton,
            AppCompatTextView label, AppCompatTextView subLabel) {
        this.name = null;
        this.kind = 0;
        this.database = null;
        this.root = root;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.label = label;
        this.subLabel = subLabel;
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

    public final View getRoot() {
        return this.root;
    }
}
