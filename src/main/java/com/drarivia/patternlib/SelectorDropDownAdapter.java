package com.drarivia.patternlib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for a SelectorDropDown whose rows are a fixed list of choices: a tapped row becomes the
 * dropdown's header text, the dropdown collapses and the listener is told the choice.
 */
public final class SelectorDropDownAdapter extends RecyclerView.Adapter<DropdownViewHolder> {
    /** Told the position and text of the row the user picks. */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }

    public final SelectorDropDown dropDown;
    public final List<String> items;
    public final OnItemSelectedListener listener;

    public SelectorDropDownAdapter(SelectorDropDown dropDown, List<String> items, OnItemSelectedListener listener) {
        this.dropDown = dropDown;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DropdownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dropdown_text_item, parent, false);
        DropdownViewHolder holder = new DropdownViewHolder(view);
        holder.rootView = view;
        holder.label = view.findViewById(IdResources.textLabel);
        return holder;
    }

    @Override
    public void onBindViewHolder(DropdownViewHolder holder, int position) {
        String item = items.get(position);
        holder.label.setText(item);
        holder.rootView.setOnClickListener(view -> {
            dropDown.setLeftViewTextSelectorDropDown(item);
            dropDown.collapse();
            listener.onItemSelected(position, item);
        });
    }
}
