package bindings;

import android.view.View;

/**
 * Binding of popular_view, as the enterprise-benefits mapper builds it: the root alone.
 */
public class PopularViewBinding extends MappedBinding {
    public PopularViewBinding(View root) {
        super(null, root);
    }
}
