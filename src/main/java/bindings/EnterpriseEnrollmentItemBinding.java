package bindings;

import android.view.View;

/**
 * Binding of enterprise_enrollment_item, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseEnrollmentItemBinding extends MappedBinding {
    public EnterpriseEnrollmentItemBinding(View root) {
        super(null, root);
    }
}
