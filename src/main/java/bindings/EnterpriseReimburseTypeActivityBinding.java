package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_type_activity, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseReimburseTypeActivityBinding extends MappedBinding {
    public EnterpriseReimburseTypeActivityBinding(View root) {
        super(null, root);
    }
}
