/*
 * Looks up the KBA question screen's back and next views by id, once, from the root view.
 */
package com.drarivia.databinding;

import android.view.View;

import com.drarivia.android.careview.R;

import bindings.MappedBinding;

/**
 * Binding of kba_question_activity: back and next.
 */
public class KbaQuestionBinding extends MappedBinding {
    public final View backButton;
    public final View nextButton;

    /**
     * Both lookups happen only here, so the fields keep whatever this root holds.
     */
    public KbaQuestionBinding(View root) {
        super(null, root);
        this.backButton = root.findViewById(R.id.back_button);
        this.nextButton = root.findViewById(R.id.next_button);
    }
}
