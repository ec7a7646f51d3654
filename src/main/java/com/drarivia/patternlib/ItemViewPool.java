/*
 * Recycled-view pool for a drop-down's list that restyles reused items before handing them out.
 * Each label is squashed to 70% of its height and tilted about the X axis by tiltFactor times 67.5
 * degrees.
 */
package com.drarivia.patternlib;

import android.view.View;

public final class ItemViewPool extends androidx.recyclerview.widget.RecyclerView.RecycledViewPool {
    public final SelectorDropDown dropDown;

    public ItemViewPool(SelectorDropDown selectorDropDown) {
        super();
        this.dropDown = selectorDropDown;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder getRecycledView(int i) {
        View view;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = super.getRecycledView(i);
        // Holders of other types, or holders with no label, come back unchanged. Null means the
        // pool has nothing for that view type.
        if (holder != null && (holder instanceof DropdownViewHolder) && (view = ((DropdownViewHolder) holder).label) != null) {
            view.setScaleY(0.7f);
            view.setRotationX(this.dropDown.tiltFactor * 67.5f);
        }
        return holder;
    }
}
