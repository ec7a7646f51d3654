package bindings;

import android.view.View;

/**
 * Binding of life_mart_view, as the enterprise-benefits mapper builds it: the root alone.
 */
public class LifeMartViewBinding extends MappedBinding {
    public LifeMartViewBinding(View root) {
        super(null, root);
    }
}
