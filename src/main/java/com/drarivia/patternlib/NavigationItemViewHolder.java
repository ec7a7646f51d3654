package com.drarivia.patternlib;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one CustomCalendarView day cell: the cell, its month label, its date text and the
 * background that marks a selected day.
 */
public final class NavigationItemViewHolder extends RecyclerView.ViewHolder {
    public View animatedView;
    public TextView titleView;
    public CustomTextView subtitleView;
    public View indicatorView;

    public NavigationItemViewHolder(View itemView) {
        super(itemView);
    }
}
