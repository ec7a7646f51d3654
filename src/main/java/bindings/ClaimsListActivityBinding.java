package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of claims_list_activity: the host of the claims list fragment, which is the root view.
 */
public class ClaimsListActivityBinding extends ViewDataBinding {
    public final FragmentContainerView claimsListFragment;

    public ClaimsListActivityBinding(View root) {
        super(root);
        this.claimsListFragment = (FragmentContainerView) root;
    }
}
