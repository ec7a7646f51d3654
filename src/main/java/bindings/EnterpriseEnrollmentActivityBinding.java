package bindings;

import android.view.View;

/**
 * Binding of enterprise_enrollment_activity, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseEnrollmentActivityBinding extends MappedBinding {
    public EnterpriseEnrollmentActivityBinding(View root) {
        super(null, root);
    }
}
