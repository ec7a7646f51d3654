package app.care.messaging.conversation;

import android.view.MenuItem;

import com.drarivia.android.inbox.ConversationActivity;

import app.core.sdk.model.FavoritesManager;

/**
 * The server's answer to (un)favouriting the member: taken, the screen keeps the new state; refused, the icon
 * turns back. Either way the menu item is enabled again.
 */
public final class FavoriteResultListener implements FavoritesManager.Callback {
    private final ConversationActivity activity;
    private final MenuItem item;
    private final boolean favorite;

    public FavoriteResultListener(ConversationActivity activity, MenuItem item, boolean favorite) {
        this.activity = activity;
        this.item = item;
        this.favorite = favorite;
    }

    @Override
    public void onFavoriteUpdated(boolean success, String message) {
        item.setEnabled(true);
        if (success) {
            activity.isFavorite = favorite;
        } else {
            item.setIcon(favorite ? R.drawable.not_favorite : R.drawable.favorite_filled_new);
            activity.favoriteChanged = !favorite;
        }
    }
}
