// Stand-in for the AndroidX view-binding library (androidx.databinding:viewbinding), which the
// registry here does not serve. Only the members the app's code calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    private ViewBindings() {
    }

    /** The first view under rootView (not rootView itself) with the id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int k = 0; k < group.getChildCount(); k++) {
            View found = group.getChildAt(k).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
