package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_check_activity, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseReimburseCheckActivityBinding extends MappedBinding {
    public EnterpriseReimburseCheckActivityBinding(View root) {
        super(null, root);
    }
}
