package bindings;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of claims_list_activity: the host of the claims list fragment, which is the root view.
 */
public class ClaimsListActivityBinding extends MappedBinding {
    public final FragmentContainerView claimsListFragment;

    public ClaimsListActivityBinding(View root) {
        super(null, root);
        this.claimsListFragment = (FragmentContainerView) root;
    }
}
