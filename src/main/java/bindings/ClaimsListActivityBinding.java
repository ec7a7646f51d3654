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
        super(null, root, 0);
        this.claimsListFragment = (FragmentContainerView) root;
    }

    // A binding without variables: nothing to rebind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
