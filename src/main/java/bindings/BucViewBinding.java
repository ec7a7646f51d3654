package bindings;

import android.view.View;

/**
 * Binding of buc_view, as the enterprise-benefits mapper builds it: the root alone.
 */
public class BucViewBinding extends MappedBinding {
    public BucViewBinding(View root) {
        super(null, root);
    }
}
