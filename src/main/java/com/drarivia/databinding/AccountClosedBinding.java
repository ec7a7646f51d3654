/*
 * Looks up the account-closed screen's three views by id, once, from the root view it is given.
 */
package com.drarivia.databinding;

import android.view.View;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.LinkEnabledTextView;

import bindings.MappedBinding;

/**
 * Binding of account_closed_activity: the help text, the try-again button and back.
 */
public class AccountClosedBinding extends MappedBinding {
    public final LinkEnabledTextView helpText;
    public final View actionButton;
    public final View backButton;

    /**
     * findViewById gives null for an id the inflated layout lacks, and the final field then keeps
     * that null.
     */
    public AccountClosedBinding(View root) {
        super(null, root);
        this.helpText = root.findViewById(R.id.help_text);
        this.actionButton = root.findViewById(R.id.action_button);
        this.backButton = root.findViewById(R.id.back_button);
    }
}
