package com.drarivia.payments.ui.upgrade;

import android.view.View;

import com.drarivia.prematch.ui.JobMiniProfileFragment;

/**
 * The taps of screens that have no listener of their own, by kind. Kind 9: the job header's card
 * (JobMiniProfileFragment's root view) takes the tap, so it does not reach the views under the header.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickDispatcher(JobMiniProfileFragment fragment, int kind) {
        this.owner = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 9: the tap ends here.
    }
}
