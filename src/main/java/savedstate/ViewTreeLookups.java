package savedstate;

import android.view.View;
import android.view.ViewParent;

import androidx.savedstate.R;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function1;

/**
 * The two steps of the walk up a view tree for its saved-state registry owner: a view's parent
 * view, and the owner a view holds in its tag.
 */
public final class ViewTreeLookups {
    /** The view's parent when that is a view, else null (the walk ends). */
    public static final Function1<View, View> parentOf = view -> {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    };

    /** The saved-state registry owner set on the view, else null. */
    public static final Function1<View, SavedStateRegistryOwner> ownerOf = view -> {
        Object owner = view.getTag(R.id.view_tree_saved_state_registry_owner);
        return owner instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) owner : null;
    };

    private ViewTreeLookups() {
    }
}
