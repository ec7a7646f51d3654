package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.drarivia.android.careview.R;

/**
 * Binding of enterprise_reimburse_confirmation_activity: the button back to the claims.
 */
public class EnterpriseReimburseConfirmationActivityBinding extends ViewDataBinding {
    public final MaterialButton btnBackToClaims;

    public EnterpriseReimburseConfirmationActivityBinding(View root) {
        super(null, root, 0);
        this.btnBackToClaims = root.findViewById(R.id.btnBackToClaims);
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
