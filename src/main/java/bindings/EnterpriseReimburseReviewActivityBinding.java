package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_review_activity under the enterprise-benefits mapper's name: the claim summary's
 * binding its screen reads (ReimburseReviewBinding).
 */
public class EnterpriseReimburseReviewActivityBinding extends ReimburseReviewBinding {
    public EnterpriseReimburseReviewActivityBinding(View root) {
        super(root);
    }
}
