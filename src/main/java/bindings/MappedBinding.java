package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written by hand (as the data-binding build step would generate them) that bind no variables
 * through the runtime, so nothing is rebound: the enterprise-benefits module's, which its DataBinderMapperImpl builds,
 * and the app's others. It opens to the mapper the runtime's view collection (mapBindings) and rebind request, and
 * holds the dirty flags the mapper raises.
 */
public abstract class MappedBinding extends ViewDataBinding {
    public long mDirtyFlags;

    protected MappedBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    /** The views of [root]'s layout by index (the root's layout tag and "binding_N" tags, then [ids]). */
    public static Object[] mapBindings(DataBindingComponent component, View root, int count, IncludedLayouts includes, SparseIntArray ids) {
        return ViewDataBinding.mapBindings(component, root, count, includes, ids);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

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
