/*
 * Holds the views of one DateListAdapter date row: day, date and month text plus an indicator
 * view, each looked up once at construction. A tap anywhere on the row goes to a
 * HolderClickListener built with this holder and the adapter.
 */
package com.drarivia.patternlib;

import android.view.View;

import holderclicks.HolderClickListener;
import recycler.BaseViewHolder;

public class DayViewHolder extends BaseViewHolder {
    public final DateListAdapter adapter;
    public final CustomTextView dateText;

    public final CustomTextView dayText;
    public final View indicator;
    public final View itemView;
    public final CustomTextView monthText;

    public DayViewHolder(DateListAdapter dateListAdapter, View view) {
        super(view);
        this.adapter = dateListAdapter;
        this.itemView = view;
        // The casts require the layout's day, date and month views to be CustomTextView instances.
        this.dayText = (CustomTextView) view.findViewById(IdResources.day);
        this.dateText = (CustomTextView) view.findViewById(IdResources.date);
        this.monthText = (CustomTextView) view.findViewById(IdResources.month);
        this.indicator = view.findViewById(IdResources.indicator);
        view.setOnClickListener(new HolderClickListener(this, 5, dateListAdapter));
    }
}
