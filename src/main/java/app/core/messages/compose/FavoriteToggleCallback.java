package app.core.messages.compose;

import android.view.MenuItem;

import com.drarivia.android.inbox.MessageComposeActivity;

import app.core.sdk.model.FavoritesManager;

/** The favorite toggle's answer: taken, the screen keeps the new state; either way the item works again and the menu is rebuilt. */
public final class FavoriteToggleCallback implements FavoritesManager.Callback {
    private final MessageComposeActivity activity;
    private final MenuItem item;
    private final boolean favorite;

    public FavoriteToggleCallback(MessageComposeActivity activity, MenuItem item, boolean favorite) {
        this.activity = activity;
        this.item = item;
        this.favorite = favorite;
    }

    @Override
    public void onFavoriteUpdated(boolean success, String message) {
        if (success) {
            activity.isFavorite = favorite;
        }
        item.setEnabled(true);
        activity.invalidateOptionsMenu();
    }
}
