package bindings;

import android.view.View;

/**
 * Binding of coronavirus_view, as the enterprise-benefits mapper builds it: the root alone.
 */
public class CoronavirusViewBinding extends MappedBinding {
    public CoronavirusViewBinding(View root) {
        super(null, root);
    }
}
