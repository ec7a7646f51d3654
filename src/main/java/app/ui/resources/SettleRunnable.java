/*
 * Steps a bottom-sheet settle animation one frame at a time. Each run asks the behavior's drag
 * helper to continue settling. While the helper reports more movement, the runnable re-posts
 * itself for the next animation frame on the view; once it stops, or when there is no drag helper,
 * the behavior is put into targetState.
 */
package app.ui.resources;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import behaviors.LayoutBehavior;
import dragging.DragHelper;

public final class SettleRunnable implements Runnable {
    /**
     * Written false at the end of every run, including runs that re-post themselves.
     */
    public boolean posted;
    // 0 drives a CareBottomSheetBehavior, any other value a BottomSheetBehavior
    public final int kind;
    public final LayoutBehavior behavior;
    public final View view;
    /**
     * Not final, so the target can be changed while a run is still pending; the value read on the
     * final frame is the state applied.
     */
    public int targetState;

    public SettleRunnable(LayoutBehavior behavior, View view, int targetState, int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                CareBottomSheetBehavior careBottomSheetBehavior = (CareBottomSheetBehavior) this.behavior;
                DragHelper dragHelper = careBottomSheetBehavior.viewDragHelper;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ViewCompat.postOnAnimation(view, this);
                } else {
                    careBottomSheetBehavior.setStateInternal(this.targetState);
                }
                this.posted = false;
                return;
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                DragHelper dragHelper2 = bottomSheetBehavior.x;
                if (dragHelper2 != null && dragHelper2.continueSettling()) {
                    ViewCompat.postOnAnimation(view, this);
                } else {
                    bottomSheetBehavior.B(this.targetState);
                }
                this.posted = false;
                return;
        }
    }
}
