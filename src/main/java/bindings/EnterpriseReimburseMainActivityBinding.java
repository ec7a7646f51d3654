package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_main_activity under the enterprise-benefits mapper's name: the reimbursement
 * entry's binding its screen reads (zc.ReimburseMainBinding).
 */
public class EnterpriseReimburseMainActivityBinding extends zc.ReimburseMainBinding {
    public EnterpriseReimburseMainActivityBinding(View root) {
        super(root);
    }
}
