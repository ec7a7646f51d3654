/*
 * Finds the contact text view in an inflated account-closed layout once, so callers reach it
 * without looking it up again.
 */
package app.core.databinding;

import android.view.View;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.LinkEnabledTextView;

import bindings.MappedBinding;

/**
 * Binding of account_closed_activity_hoopla: the help text with its contact link.
 */
public class AccountClosedActivityHooplaBinding extends MappedBinding {
    public final LinkEnabledTextView contactUsText;

    public AccountClosedActivityHooplaBinding(View root) {
        super(null, root);
        // The field is null when the layout passed in has no view with this id.
        this.contactUsText = root.findViewById(R.id.contact_us_text);
    }
}
