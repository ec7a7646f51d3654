/*
 * Holds the views of one date row so RecyclerView can reuse them; the constructor only passes the
 * row to the superclass, so the four view fields start null until set.
 */
package com.drarivia.patternlib;

import android.view.View;
import android.widget.TextView;

public final class DateViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public View animatedView;
    public TextView titleView;
    public CustomTextView subtitleView;
    public View indicatorView;

    public DateViewHolder(View view) {
        super(view);
    }
}
