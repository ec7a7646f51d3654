package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_pet_network_activity, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseReimbursePetNetworkActivityBinding extends MappedBinding {
    public EnterpriseReimbursePetNetworkActivityBinding(View root) {
        super(null, root);
    }
}
