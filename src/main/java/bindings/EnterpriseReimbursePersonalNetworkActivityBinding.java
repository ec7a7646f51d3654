package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_personal_network_activity, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseReimbursePersonalNetworkActivityBinding extends MappedBinding {
    public EnterpriseReimbursePersonalNetworkActivityBinding(View root) {
        super(null, root);
    }
}
