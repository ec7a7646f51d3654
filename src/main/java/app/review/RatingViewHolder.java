/*
 * Adds a rating bar and a review-count text view to AvatarViewHolder; the constructor leaves both
 * null.
 */
package app.review;

import android.view.View;

import com.drarivia.patternlib.CustomTextView;
import com.whinc.widget.ratingbar.RatingBar;

public final class RatingViewHolder extends AvatarViewHolder{
    public RatingBar ratingBar;
    public CustomTextView reviewCountText;

    public RatingViewHolder(View itemView) {
        super(itemView);
    }
}
