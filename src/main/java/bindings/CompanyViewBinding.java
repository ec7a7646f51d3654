package bindings;

import android.view.View;

/**
 * Binding of company_view, as the enterprise-benefits mapper builds it: the root alone.
 */
public class CompanyViewBinding extends MappedBinding {
    public CompanyViewBinding(View root) {
        super(null, root);
    }
}
