/*
 * Holds view references for a product-style row with a rating bar; the constructor sets none of
 * them, so each stays null until it is assigned from outside.
 */
package app.review;

import android.view.View;
import android.widget.ImageView;

import com.drarivia.patternlib.CustomTextView;
import com.whinc.widget.ratingbar.RatingBar;

public final class ItemViewHolder extends AvatarViewHolder {
    public ImageView thumbnail;
    public CustomTextView titleText;
    public CustomTextView subtitleText;
    public CustomTextView priceText;
    public RatingBar itemRatingBar;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
