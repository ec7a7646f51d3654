/*
 * Holds the avatar and four text views of a profile row; it extends RecyclerView.ViewHolder
 * directly and leaves every field null until it is assigned from outside.
 */
package app.review;

import android.view.View;

import com.drarivia.patternlib.CircularImageView;
import com.drarivia.patternlib.CustomTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public CircularImageView avatar;
    public CustomTextView nameText;
    public CustomTextView detailText;
    public CustomTextView statusText;
    public CustomTextView actionText;

    public ProfileViewHolder(View itemView) {
        super(itemView);
    }
}
