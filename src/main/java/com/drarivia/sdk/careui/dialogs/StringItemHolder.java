/*
 * A list row holder that, on click, passes its position and string to the owning
 * StringListAdapter's listener and then dismisses that adapter's dialog.
 */
package com.drarivia.sdk.careui.dialogs;

import android.view.View;

import com.drarivia.patternlib.CustomTextView;

import recycler.SessionContext;

public final class StringItemHolder extends SessionContext implements View.OnClickListener {
    public CustomTextView textView;

    public handlers.ActionAttributeHandler clickHandler;

    @Override
    public final void onClick(View v) {
        if (clickHandler != null) {
            // Uses the fallback position when boundPosition is -1.
            int position = boundPosition == -1 ? fallbackPosition : boundPosition;
            // clickHandler.target is the adapter that bound this row in onBindViewHolder.
            StringListAdapter adapter = (StringListAdapter) clickHandler.target;
            adapter.listener.onValueChanged(position, (String) adapter.items.get(position));
            ((StringListAdapter) clickHandler.target).dialog.dismiss(false, false);
        }
    }

    public StringItemHolder(View itemView) {
        super(itemView);
    }
}
