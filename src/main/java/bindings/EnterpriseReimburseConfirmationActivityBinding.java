/*
 * Binds the reimbursement confirmation screen by looking up its back-to-claims button under the
 * given root, with no data-binding component.
 */
package bindings;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import com.drarivia.android.careview.R;

/**
 * Binding of enterprise_reimburse_confirmation_activity: the button back to the claims.
 */
public class EnterpriseReimburseConfirmationActivityBinding extends MappedBinding {
    public final MaterialButton btnBackToClaims;

    public EnterpriseReimburseConfirmationActivityBinding(View root) {
        super(null, root);
        // findViewById yields null if this layout lacks the id.
        this.btnBackToClaims = root.findViewById(R.id.btnBackToClaims);
    }
}
