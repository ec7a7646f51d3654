// Stand-in for the AndroidX view-binding library (androidx.databinding:viewbinding), which the
// registry here does not serve.
package androidx.viewbinding;

import android.view.View;

/** A view binding: gives the root view of its layout. */
public interface ViewBinding {
    View getRoot();
}
