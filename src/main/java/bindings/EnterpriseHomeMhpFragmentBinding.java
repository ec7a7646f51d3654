package bindings;

import android.view.View;

/**
 * Binding of enterprise_home_mhp_fragment, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseHomeMhpFragmentBinding extends MappedBinding {
    public EnterpriseHomeMhpFragmentBinding(View root) {
        super(null, root);
    }
}
