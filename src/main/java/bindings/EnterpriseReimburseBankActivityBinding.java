package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_bank_activity, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseReimburseBankActivityBinding extends MappedBinding {
    public EnterpriseReimburseBankActivityBinding(View root) {
        super(null, root);
    }
}
