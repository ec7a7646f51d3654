package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The app's auto-complete field (the dog breed field of the boarding dogs step). */
public class CareAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public CareAutoCompleteTextView(Context context) {
        super(context);
    }

    public CareAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
