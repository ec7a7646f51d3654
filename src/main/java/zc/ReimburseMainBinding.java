package zc;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drarivia.android.careview.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of enterprise_reimburse_main_activity: the reimbursement entry's buttons (submit now, the personal
 * network's submit now, later, my account).
 */
public class ReimburseMainBinding extends ViewDataBinding {
    public final MaterialButton mbSubmitNow;
    public final MaterialButton mbPnSubmitNow;
    public final MaterialButton mbLater;
    public final MaterialButton mbMyAccount;

    public ReimburseMainBinding(View root) {
        super(null, root, 0);
        this.mbSubmitNow = root.findViewById(R.id.mbSubmitNow);
        this.mbPnSubmitNow = root.findViewById(R.id.mbPnSubmitNow);
        this.mbLater = root.findViewById(R.id.mbLater);
        this.mbMyAccount = root.findViewById(R.id.mbMyAccount);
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
