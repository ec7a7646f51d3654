/*
 * Holds a dropdown row's root view and label, both set by DropdownAdapter.onCreateViewHolder after
 * the holder is built.
 */
package com.drarivia.patternlib;

import android.view.View;
import android.widget.TextView;

public final class DropdownViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {



	public TextView label;

	public View rootView;
	public DropdownViewHolder(View itemView) {
		super(itemView);

	}
}
