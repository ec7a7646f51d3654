package bindings;

import android.view.View;

/**
 * Binding of alerts_view, as the enterprise-benefits mapper builds it: the root alone.
 */
public class AlertsViewBinding extends MappedBinding {
    public AlertsViewBinding(View root) {
        super(null, root);
    }
}
