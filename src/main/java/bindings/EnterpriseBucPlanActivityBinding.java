package bindings;

import android.view.View;

/**
 * Binding of enterprise_buc_plan_activity, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseBucPlanActivityBinding extends MappedBinding {
    public EnterpriseBucPlanActivityBinding(View root) {
        super(null, root);
    }
}
