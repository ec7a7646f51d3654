// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which the
// registry here does not serve. Only the members the app's code calls, worked out from its callers.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

/** Base of the bindings: keeps the root view; a subclass writes its values into the views in executeBindings. */
public abstract class ViewDataBinding {

    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private final View root;
    private LifecycleOwner lifecycleOwner;
    private boolean pending;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        BINDINGS.put(root, this);
    }

    protected ViewDataBinding(View root) {
        this(null, root, 0);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Marks every value as changed and binds them again. */
    public void invalidateAll() {
        pending = true;
        executePendingBindings();
    }

    /** Asks for a rebind; the mappers call it once a new binding has marked all its fields dirty. */
    public void g() {
        pending = true;
        executePendingBindings();
    }

    /** Binds whatever changed since the last time. */
    public void executePendingBindings() {
        if (pending) {
            pending = false;
            executeBindings();
        }
    }

    /** Writes the binding's values into its views; a subclass with values overrides it. */
    protected void executeBindings() {
    }

    /**
     * Collects the views of a layout into an array of numViews: a view tagged "binding_<n>" (or the
     * root tagged "layout/..._0") goes to index n (the root to 0), a view whose id is a key of
     * viewsWithIds goes to the index stored for it. includes is not used here.
     */
    public static Object[] i(View root, int numViews, Object includes, SparseIntArray viewsWithIds) {
        Object[] views = new Object[numViews];
        collect(root, views, viewsWithIds, true);
        return views;
    }

    private static void collect(View view, Object[] views, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = 0;
            } else if (text.startsWith("binding_")) {
                try {
                    index = Integer.parseInt(text.substring("binding_".length()));
                } catch (NumberFormatException e) {
                    index = -1;
                }
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < views.length && views[index] == null) {
            views[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                collect(group.getChildAt(k), views, viewsWithIds, false);
            }
        }
    }
}
