package app.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.LinkEnabledTextView;

/**
 * Binding of account_closed_activity_hoopla: the help text with its contact link.
 */
public class AccountClosedActivityHooplaBinding extends ViewDataBinding {
    public final LinkEnabledTextView contactUsText;

    public AccountClosedActivityHooplaBinding(View root) {
        super(null, root, 0);
        this.contactUsText = root.findViewById(R.id.contact_us_text);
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
