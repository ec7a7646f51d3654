/*
 * Subclasses AppCompat's auto-complete text field, adding only the attribute constructor used for
 * layout inflation.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;

public class CareAutoCompleteTextView extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

    public CareAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
