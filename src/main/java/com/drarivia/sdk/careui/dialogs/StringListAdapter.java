/*
 * Turns a list of strings into clickable rows for a PopoverView dialog. Each bound row gets a
 * handler pointing back at this adapter, so StringItemHolder can read items, call listener and
 * close dialog. context, items, dialog and listener must all be set before binding, and every
 * element of items must be a String.
 */
package com.drarivia.sdk.careui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.drarivia.patternlib.PopoverView;

import java.util.List;

import recycler.SessionContext;
import recycler.CarouselAdapter;

public final class StringListAdapter extends CarouselAdapter {
    public Context context;
    public List items;
    public PopoverView dialog;
    public ValueListener listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(SessionContext sessionContext, int position) {
        String item = (String) items.get(position);
        StringItemHolder holder = (StringItemHolder) sessionContext;
        holder.textView.setText(item);
        // A fresh handler is created on each bind, so a recycled holder always targets this
        // adapter.
        holder.clickHandler = new handlers.ActionAttributeHandler(this, 25);
    }

    @Override
    public final SessionContext onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here; the RecyclerView attaches
        // it.
        View view = LayoutInflater.from(context).inflate(LayoutIds.string_list_dialog_item, null);
        StringItemHolder viewHolder = new StringItemHolder(view);
        viewHolder.textView = ((RelativeLayout) view).findViewById(ViewIds.string_list_dialog_textview);
        view.setOnClickListener(viewHolder);
        return viewHolder;
    }
}
