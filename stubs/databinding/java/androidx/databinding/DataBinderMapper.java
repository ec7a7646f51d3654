// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which the
// registry here does not serve. Only the members the app's code calls, worked out from its callers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps layout ids and "layout/<name>_0" tags to bindings; each module's DataBinderMapperImpl extends it. */
public abstract class DataBinderMapper {

    /** The mappers of the modules this one depends on; lookups this one does not answer go to them. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** Builds the binding for a layout whose root is view, or null where the layout is not this mapper's. */
    public ViewDataBinding b(View view, int layoutId) {
        return null;
    }

    /** Builds the binding for a layout with several roots, or null. */
    public ViewDataBinding c(View[] views, int layoutId) {
        return null;
    }

    /** The layout id for a root tag such as "layout/name_0", or 0. */
    public int getLayoutId(String tag) {
        return 0;
    }
}
