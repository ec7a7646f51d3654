/*
 * Inflates a title with two selectable buttons, takes the title text from the layout attributes,
 * and gives each button a RadioClickListener carrying its index. setMicroAttributeState applies a
 * YES or NO answer by marking this view checked, clearing the opposite button and notifying the
 * listener. Any other answer clears both buttons.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import res.Ids;
import res.Layouts;
import res.Styleables;

/**
 * Composite view with state for microatributte report
 */
public class ViewsReviewsMicroAttributes extends LinearLayout {

    public final CustomTextView negativeButton, positiveButton, titleView;

    public final View container;

    /**
     * When set, this must be a reviews.SelectionListener, because setMicroAttributeState casts it
     * to that type before notifying it.
     */
    public OnMicroAttributeStateChangedListener listener;

    public ViewsReviewsMicroAttributes(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        final TypedArray styles = context.obtainStyledAttributes(attrs, Styleables.ViewsReviewsMicroAttributes, 0, 0);

        final String inflator = Context.LAYOUT_INFLATER_SERVICE;
        final LayoutInflater li = (LayoutInflater) context.getSystemService(inflator);
        container = li.inflate(Layouts.views_reviews_microattribute_layout, this, true);
        titleView = container.findViewById(Ids.attribute_title);
        negativeButton = container.findViewById(Ids.negative_button);
        positiveButton = container.findViewById(Ids.positive_button);
        titleView.setText(styles.getString(Styleables.ViewsReviewsMicroAttributes_viewsReviewsMicroAttributes_title_text));
        styles.recycle();
        // Index 0 is given to the negative button and 1 to the positive one.
        negativeButton.setOnClickListener(new RadioClickListener(this, 0));
        positiveButton.setOnClickListener(new RadioClickListener(this, 1));
        context.obtainStyledAttributes(attrs, Styleables.ViewsReviewsMicroAttributes, 0, 0).recycle();
    }

    /**
     * true clears the negative button and false clears the positive one; the other button is left
     * as it was.
     */
    private void setRadioButtonState(final boolean state) {
        if (state) {
            negativeButton.setSelected(false);
            negativeButton.setTag(CheckState.UNCHECKED);
        } else {
            positiveButton.setSelected(false);
            positiveButton.setTag(CheckState.UNCHECKED);
        }
    }

    public OnMicroAttributeStateChangedListener getOnMicroAttributeStateChangedListener() {
        return listener;
    }

    public void setMicroAttributeState(final MicroAttributeAnswer yes) {
        // YES and NO mark this view itself checked and selected, then notify the listener. Any
        // other answer, null included, clears both buttons, leaves this view's own tag and
        // selection unchanged, and notifies nobody.
        if (yes != null && yes.equals(MicroAttributeAnswer.YES)) {
            setTag(CheckState.CHECKED);
            setSelected(true);
            setRadioButtonState(true);
            if (listener != null)
                ((reviews.SelectionListener) listener).onStateChanged(MicroAttributeAnswer.YES);
            return;
        } else if (yes != null && yes.equals(MicroAttributeAnswer.NO)) {
            setTag(CheckState.CHECKED);
            setSelected(true);
            setRadioButtonState(false);
            if (listener != null)
                ((reviews.SelectionListener) listener).onStateChanged(MicroAttributeAnswer.NO);
            return;
        }
        positiveButton.setTag(CheckState.UNCHECKED);
        positiveButton.setSelected(false);
        negativeButton.setTag(CheckState.UNCHECKED);
        negativeButton.setSelected(false);
    }

    public void setMicroAttributeTitle(final String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void setOnMicroAttributeStateChangedListener(final OnMicroAttributeStateChangedListener onMicroAttributeStateChangedListener) {
        this.listener = onMicroAttributeStateChangedListener;
    }
}
