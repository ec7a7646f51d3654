package bindings;

import android.view.View;

/**
 * Binding of claims_detail_activity under the enterprise-benefits mapper's name: a claim's details binding its
 * screen reads (databinding.ClaimsDetailBinding).
 */
public class ClaimsDetailActivityBinding extends databinding.ClaimsDetailBinding {
    public ClaimsDetailActivityBinding(View root) {
        super(root);
    }
}
