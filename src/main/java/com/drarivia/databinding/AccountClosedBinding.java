package com.drarivia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.LinkEnabledTextView;

/**
 * Binding of account_closed_activity: the help text, the try-again button and back.
 */
public class AccountClosedBinding extends ViewDataBinding {
    public final LinkEnabledTextView helpText;
    public final View actionButton;
    public final View backButton;

    public AccountClosedBinding(View root) {
        super(null, root, 0);
        this.helpText = root.findViewById(R.id.help_text);
        this.actionButton = root.findViewById(R.id.action_button);
        this.backButton = root.findViewById(R.id.back_button);
    }

    // A binding without variables: nothing to rebind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
