package bindings;

import android.view.View;

/**
 * Binding of user_view, as the enterprise-benefits mapper builds it: the root alone.
 */
public class UserViewBinding extends MappedBinding {
    public UserViewBinding(View root) {
        super(null, root);
    }
}
