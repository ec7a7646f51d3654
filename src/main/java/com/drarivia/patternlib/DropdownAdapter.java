/*
 * Feeds a RecyclerView inside a SelectorDropDown with single-label text rows from one layout. Each
 * label is tilted and scaled by the number of children the dropdown's layout manager holds when
 * the row is created. On bind, the row at position 2 takes the selected colour and every other row
 * takes the secondary colour. Labels come either from a random run of multiples of five or from a
 * caller's list shifted down by two empty rows.
 */
package com.drarivia.patternlib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Adapter for the barrel dropdown list; getItemCount() reports more rows than the items list holds, and rows
 * beyond it bind as blank.
 */
public final class DropdownAdapter extends RecyclerView.Adapter {


	public int itemCount;
	public final SelectorDropDown dropDown;
	public final ArrayList items;

	public DropdownAdapter(SelectorDropDown params) {

		dropDown = params;

		itemCount = 25;
		Random r = new Random();
		// draw a random count of at least 20 items
		do {
			// Draws again until the value lands between 20 and 149.
			itemCount = r.nextInt(150);
		} while(itemCount  < 20);
		items = new ArrayList(itemCount);
		for(int i=0;i<itemCount;i++){
			// Labels run 5, 10, 15 and so on, so with 20 items the last label is "100".
			String val = ""+(i*5 + 5);
			items.add(val);
		}
		// Adds two blank rows past the list, so 20 items report 22 rows.
		itemCount =  itemCount +2;

	}


	public DropdownAdapter(SelectorDropDown params, ArrayList  itemsVal) {

		dropDown = params;

		itemCount = 25;
		int initialIndex = SelectorDropDown.INITIAL_INDEX;
		// Replaces the placeholder 25. For a 3-item list the count is 5 before the fill loop runs.
		itemCount = itemsVal.size();
		itemCount += 2;
		// Two leading null rows put the first real value at position 2, the row coloured as
		// selected in onBindViewHolder().
		items = new ArrayList(itemCount);
		// the first two rows stay empty
		for(int i=0;i<itemCount;i++){
			// Index i-2 puts list entry 0 at row 2, so a 3-item list fills rows 0 to 4.
			if(i == 0 || i == 1)
				items.add(null);
			else
				items.add(itemsVal.get(i-2));
		}
		// Adds three more rows past the list, so a 3-item list reports 8 rows and rows 5 to 7 bind
		// blank.
		itemCount =  itemCount +3;

	}

	@Override
	public final int getItemCount() {
		return itemCount;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent ,
										int viewType) {
		// The view type is the layout resource id returned by getItemViewType(), so it is inflated
		// as it is.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				viewType, parent,false);

		DropdownViewHolder holder = new DropdownViewHolder(view);

		holder.rootView = view;
		holder.label = view.findViewById(IdResources.textLabel);
		adjustAlignment(holder.label);
		return holder;
	}

	private void adjustAlignment(TextView view) {
		// Uses the current child count as the row's slot: 0 and 4 tilt by ±45 degrees, 2 is flat
		// at full height, and 5 or more tilt by -67.5 degrees.
		switch(dropDown.layoutManager.getChildCount()) {
			case 0:
				view.setScaleY(0.8f);
				view.setRotationX(45.0f);
				break;
			case 1:
				view.setScaleY(0.9f);
				view.setRotationX(22.5f);
				break;
			case 2:
				view.setScaleY(1.0f);
				view.setRotationX(0.0f);
				break;
			case 3:
				view.setScaleY(0.9f);
				view.setRotationX(-22.5f);
				break;
			case 4:
				view.setScaleY(0.8f);
				view.setRotationX(-45.0f);
				break;
			default:
				view.setScaleY(0.7f);
				view.setRotationX(-67.5f);
				// The scale was just set to 0.7, so this test always picks the secondary colour.
				if (view.getScaleY() != 1) {
					view.setTextColor(dropDown.getResources().getColor(PatternLibColors.navigation_item_secondary_text_color));
				} else {
					view.setTextColor(dropDown.getResources().getColor(PatternLibColors.dropdown_selected_element_color));
				}
		}
	}



	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
		DropdownViewHolder dropDownviewHolder = (DropdownViewHolder)holder;
		// Positions past the end of items, and the null entries, both show an empty label.
		if(items.size()> position) {
			if(items.get(position) == null)
				dropDownviewHolder.label.setText("");
			else
				dropDownviewHolder.label.setText("" + (String) items.get(position));
		}
		else{	dropDownviewHolder.label.setText("");
		}
		dropDownviewHolder.rootView.setTag(position);
		g.c_2 listener = new g.c_2(this,11);
		dropDownviewHolder.rootView.setOnClickListener(listener);
		// The colour is set again on every bind because holders are reused, and only position 2
		// gets the selected colour.
		if(position !=2)
			dropDownviewHolder.label.setTextColor(dropDown.getResources().getColor(PatternLibColors.navigation_item_secondary_text_color));
		else
			dropDownviewHolder.label.setTextColor(dropDown.getResources().getColor(PatternLibColors.dropdown_selected_element_color));

	}




	@Override
	public final int getItemViewType(int position) {

		// Returns one view type for every position, and that value is also the layout id that
		// onCreateViewHolder inflates.
		return LayoutIds.dropdown_text_item;



	}
}
