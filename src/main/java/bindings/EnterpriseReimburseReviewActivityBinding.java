package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_review_activity, as the enterprise-benefits mapper builds it: the root alone.
 */
public class EnterpriseReimburseReviewActivityBinding extends MappedBinding {
    public EnterpriseReimburseReviewActivityBinding(View root) {
        super(null, root);
    }
}
