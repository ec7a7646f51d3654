/*
 * Pauses editing on the attribute page while a drag is in progress and restores it when the drag
 * ends. On a start or enter event it looks for a focused child in the page's scroll view; if there
 * is one and the fragment reports a pending update, all views are disabled and the keyboard is
 * hidden for that child. On the end event the scroll view's direct children are enabled first,
 * then enableDisabledViews restores the rest.
 */
package app.attribute2;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.patternlib.CareScrollView;

import app.res.ViewIds;

public final class AttributePageDragListener implements View.OnDragListener {
    public final AttributePageFragment pageFragment;

    public AttributePageDragListener(AttributePageFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        int sectionIndex = AttributePageFragment.DEFAULT_SECTION_INDEX;
        AttributePageFragment fragment = this.pageFragment;
        // Start and enter events take the else branch; of all other events only the end event does
        // anything.
        if (event.getAction() != DragEvent.ACTION_DRAG_STARTED && event.getAction() != DragEvent.ACTION_DRAG_ENTERED) {
            if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                // The direct children of the scroll view are re-enabled, then the nested views
                // that disableAllViews disabled; this cast assumes the view exists.
                ViewGroup group = (CareScrollView) fragment.requireView().findViewById(ViewIds.scroll_view);
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = group.getChildAt(index);
                    if (child != null) {
                        child.setEnabled(true);
                    }
                }
                fragment.enableDisabledViews();
            }
        } else {
            ViewGroup group = (CareScrollView) fragment.requireView().findViewById(ViewIds.scroll_view);
            View focusedChild;
            // findViewById can return null here, and then there is no focused child, so nothing is
            // disabled.
            if (group != null) {
                focusedChild = group.getFocusedChild();
            } else {
                focusedChild = null;
            }
            // Both conditions must hold; with no pending update, a focused field keeps its
            // keyboard and the page stays enabled.
            if (focusedChild != null && fragment.isUpdatePending()) {
                fragment.disableAllViews();
                fragment.hideKeyboard(focusedChild);
            }
        }
        // Returning false declines the drag, so after the start event this view gets no further
        // drag events except the end event.
        return false;
    }
}
