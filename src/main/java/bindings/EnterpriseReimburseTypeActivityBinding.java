package bindings;

import android.view.View;

/**
 * Binding of enterprise_reimburse_type_activity under the enterprise-benefits mapper's name: the claim type screen's
 * binding its screen reads (ReimburseTypeBinding).
 */
public class EnterpriseReimburseTypeActivityBinding extends ReimburseTypeBinding {
    public EnterpriseReimburseTypeActivityBinding(View root) {
        super(root);
    }
}
