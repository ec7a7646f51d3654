package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The content panel of an AccordionList: the list's second child, which holds the items added to
 * the list and which the expand and collapse animations show and hide.
 */
public final class AccordionContent extends LinearLayout {
    public final AccordionList list;

    public AccordionContent(AccordionList list, Context context, AttributeSet attrs) {
        // The list's own attributes (its id among them) stay with the list.
        super(context);
        this.list = list;
    }
}
