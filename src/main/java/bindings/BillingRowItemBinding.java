package bindings;

import android.view.View;

/**
 * Binding of billing_row_item, as the enterprise-benefits mapper builds it: the root alone.
 */
public class BillingRowItemBinding extends MappedBinding {
    public BillingRowItemBinding(View root) {
        super(null, root);
    }
}
