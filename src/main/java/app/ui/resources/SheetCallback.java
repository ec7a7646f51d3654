/*
 * Supplies the per-drag decisions for a bottom sheet in two variants chosen by kind.
 * canCaptureView decides whether a touch may grab the sheet, and the two clamp methods keep it
 * vertical and within its range while it moves. onViewPositionChanged reports each new top back to
 * the behavior. onViewReleased picks a resting offset and state and asks the behavior to settle
 * there.
 */
package app.ui.resources;

import android.view.View;

import androidx.core.math.MathUtils;

import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import behaviors.LayoutBehavior;
import callbacks.ResultHelper;

public final class SheetCallback extends ResultHelper {
    // 0 drives a CareBottomSheetBehavior, any other value a BottomSheetBehavior
    public final int kind;
    /**
     * Held as the common LayoutBehavior type and cast on every call according to kind; a kind that
     * does not match the actual object throws ClassCastException at the first callback.
     */
    public final LayoutBehavior behavior;

    public SheetCallback(LayoutBehavior behavior, int kind) {
        this.kind = kind;
        this.behavior = behavior;
    }

    /**
     * Returns the largest top offset the sheet may reach: parentHeight when the sheet is hideable,
     * otherwise collapsedOffset. clampViewPositionVertical uses the same choice as its upper
     * bound, so the two stay in step.
     */
    @Override
    public final int getTargetOffset() {
        switch (kind) {
            case 0:
                CareBottomSheetBehavior behavior1 = (CareBottomSheetBehavior) behavior;
                return behavior1.hideable ? behavior1.parentHeight : behavior1.collapsedOffset;
            default:
                BottomSheetBehavior behavior2 = (BottomSheetBehavior) behavior;
                return behavior2.t ? behavior2.C : behavior2.r;
        }
    }

    /**
     * Only newState 1 is acted on, and only when the behavior allows it (draggable for kind 0, the
     * flag v otherwise); the behavior's state is then set to 1 directly. Every other value is
     * ignored.
     */
    @Override
    public final void onStateChanged(int newState) {
        switch (kind) {
            case 0:
                if (newState == 1) {
                    CareBottomSheetBehavior behavior1 = (CareBottomSheetBehavior) behavior;
                    if (behavior1.draggable) {
                        behavior1.setStateInternal(1);
                    }
                }
                return;
            default:
                if (newState == 1) {
                    BottomSheetBehavior behavior2 = (BottomSheetBehavior) behavior;
                    if (behavior2.v) {
                        behavior2.B(1);
                    }
                }
        }
    }

    /**
     * Forwards only the new top to the behavior; left is not passed on because the horizontal
     * clamp keeps it fixed.
     */
    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        switch (kind) {
            case 0:
                ((CareBottomSheetBehavior) behavior).dispatchOnSlide(top);
                return;
            default:
                ((BottomSheetBehavior) behavior).u(top);
        }
    }

    /**
     * Picks a target top offset and a state, then starts settling the view toward them with the
     * final call. In kind 0, stateResolved starts at 4 and every path that targets collapsedOffset
     * leaves it there, so 4 pairs with collapsedOffset. 3 pairs with expandedOffset or
     * fitToContentsOffset, 6 with halfExpandedOffset and 5 with parentHeight.
     */
    @Override
    public final void onViewReleased(View view, float xVel, float yVel) {
        int stateResolved = 4;

        switch (kind) {
            case 0:
                int targetOffset = 0;

                // A negative yVel is an upward release. Example with expandedOffset 0,
                // halfExpandedOffset 600 and fitToContents false: a top of 700 is below the half
                // offset, so the sheet stops at 600 with state 6, while a top of 400 goes on to
                // offset 0 with state 3.
                if (yVel < 0.0f) {
                    CareBottomSheetBehavior behavior = (CareBottomSheetBehavior) this.behavior;
                    if (behavior.fitToContents) {
                        targetOffset = behavior.fitToContentsOffset;
                        stateResolved = 3;
                    } else {
                        int currentTop = view.getTop();
                        int halfTop = behavior.halfExpandedOffset;
                        if (currentTop > halfTop) {
                            targetOffset = halfTop;
                            stateResolved = 6;
                        } else {
                            targetOffset = behavior.expandedOffset;
                            stateResolved = 3;
                        }
                    }
                } else {
                    CareBottomSheetBehavior behavior = (CareBottomSheetBehavior) this.behavior;
                    // Hiding is considered only when hideable is set and shouldHide agrees for
                    // this velocity. A mostly vertical fling faster than 500 hides outright at
                    // parentHeight; otherwise the position test below decides.
                    if (behavior.hideable && behavior.shouldHide(view, yVel)) {
                        if (Math.abs(xVel) < Math.abs(yVel) && yVel > 500.0F) {
                            targetOffset = behavior.parentHeight;
                            stateResolved = 5;
                        } else {
                            int currentTop = view.getTop();
                            int parentHeight = behavior.parentHeight;
                            // Hides once the top is past the midpoint of parent height and expanded
                            // offset, e.g. (1200 + 0) / 2 = 600. The other branch also divides by 2,
                            // so the two kinds hide at the same relative position.
                            if (currentTop > (parentHeight + behavior.getExpandedOffset()) / 2) {
                                targetOffset = behavior.parentHeight;
                                stateResolved = 5;
                            } else if (behavior.fitToContents) {
                                targetOffset = behavior.fitToContentsOffset;
                                stateResolved = 3;
                            } else if (Math.abs(view.getTop() - behavior.expandedOffset) >= Math.abs(view.getTop() - behavior.halfExpandedOffset)) {
                                targetOffset = behavior.halfExpandedOffset;
                                stateResolved = 6;
                            } else {
                                targetOffset = behavior.expandedOffset;
                                stateResolved = 3;
                            }
                        }
                    } else if (yVel != 0.0F && !(Math.abs(xVel) > Math.abs(yVel))) {
                        if (behavior.fitToContents) {
                            targetOffset = behavior.collapsedOffset;
                        } else {
                            int currentTop = view.getTop();
                            if (Math.abs(currentTop - behavior.halfExpandedOffset) < Math.abs(currentTop - behavior.collapsedOffset)) {
                                targetOffset = behavior.halfExpandedOffset;
                                stateResolved = 6;
                            } else {
                                targetOffset = behavior.collapsedOffset;
                            }
                        }
                    } else {
                        // Zero vertical velocity or a mainly horizontal release: the target is
                        // chosen from the current top alone.
                        int currentTop = view.getTop();
                        if (behavior.fitToContents) {
                            // Nearest of fitToContentsOffset and collapsedOffset, with ties
                            // collapsing.
                            if (Math.abs(currentTop - behavior.fitToContentsOffset) >= Math.abs(currentTop - behavior.collapsedOffset)) {
                                targetOffset = behavior.collapsedOffset;
                            } else {
                                targetOffset = behavior.fitToContentsOffset;
                                stateResolved = 3;
                            }
                        } else {
                            int halfTop = behavior.halfExpandedOffset;
                            // At or below the half offset, the nearer of half-expanded and
                            // collapsed wins, with ties collapsing. For example, a top of 700 with
                            // half 600 and collapsed 1000 is 100 against 300, so it settles
                            // half-expanded with state 6.
                            if (currentTop >= halfTop) {
                                if (Math.abs(currentTop - halfTop) < Math.abs(currentTop - behavior.collapsedOffset)) {
                                    targetOffset = behavior.halfExpandedOffset;
                                    stateResolved = 6;
                                } else {
                                    targetOffset = behavior.collapsedOffset;
                                }
                            } else if (currentTop >= Math.abs(currentTop - behavior.collapsedOffset)) {
                                targetOffset = behavior.halfExpandedOffset;
                                stateResolved = 6;
                            } else {
                                targetOffset = behavior.expandedOffset;
                                stateResolved = 3;
                            }
                        }
                    }
                }
                ((CareBottomSheetBehavior) behavior).startSettling(view, stateResolved, targetOffset, true);
                return;
            default:
                // Repeats kind 0's decision tree branch for branch, with the same thresholds and
                // state numbers, on the BottomSheetBehavior's own members, and hands the result to
                // E(view, state, offset, true).
                targetOffset = 0;

                if (yVel < 0.0f) {
                    BottomSheetBehavior behavior2 = (BottomSheetBehavior) this.behavior;
                    if (behavior2.b) {
                        targetOffset = behavior2.o;
                        stateResolved = 3;
                    } else {
                        int currentTop = view.getTop();
                        int halfTop = behavior2.p;
                        if (currentTop > halfTop) {
                            targetOffset = halfTop;
                            stateResolved = 6;
                        } else {
                            targetOffset = behavior2.n;
                            stateResolved = 3;
                        }
                    }
                } else {
                    BottomSheetBehavior behavior2 = (BottomSheetBehavior) this.behavior;
                    if (behavior2.t && behavior2.D(view, yVel)) {
                        if (Math.abs(xVel) < Math.abs(yVel) && yVel > 500.0F) {
                            targetOffset = behavior2.C;
                            stateResolved = 5;
                        } else {
                            int currentTop = view.getTop();
                            int parentHeight = behavior2.C;
                            if (currentTop > (parentHeight + behavior2.x()) / 2) {
                                targetOffset = behavior2.C;
                                stateResolved = 5;
                            } else if (behavior2.b) {
                                targetOffset = behavior2.o;
                                stateResolved = 3;
                            } else if (Math.abs(view.getTop() - behavior2.n) >= Math.abs(view.getTop() - behavior2.p)) {
                                targetOffset = behavior2.p;
                                stateResolved = 6;
                            } else {
                                targetOffset = behavior2.n;
                                stateResolved = 3;
                            }
                        }
                    } else if (yVel != 0.0F && !(Math.abs(xVel) > Math.abs(yVel))) {
                        if (behavior2.b) {
                            targetOffset = behavior2.r;
                        } else {
                            int currentTop = view.getTop();
                            if (Math.abs(currentTop - behavior2.p) < Math.abs(currentTop - behavior2.r)) {
                                targetOffset = behavior2.p;
                                stateResolved = 6;
                            } else {
                                targetOffset = behavior2.r;
                            }
                        }
                    } else {
                        int currentTop = view.getTop();
                        if (behavior2.b) {
                            if (Math.abs(currentTop - behavior2.o) >= Math.abs(currentTop - behavior2.r)) {
                                targetOffset = behavior2.r;
                            } else {
                                targetOffset = behavior2.o;
                                stateResolved = 3;
                            }
                        } else {
                            int halfTop = behavior2.p;
                            if (currentTop >= halfTop) {
                                if (Math.abs(currentTop - halfTop) < Math.abs(currentTop - behavior2.r)) {
                                    targetOffset = behavior2.p;
                                    stateResolved = 6;
                                } else {
                                    targetOffset = behavior2.r;
                                }
                            } else if (currentTop >= Math.abs(currentTop - behavior2.r)) {
                                targetOffset = behavior2.p;
                                stateResolved = 6;
                            } else {
                                targetOffset = behavior2.n;
                                stateResolved = 3;
                            }
                        }
                    }
                }
                ((BottomSheetBehavior) behavior).E(view, stateResolved, targetOffset, true);
        }
    }

    /**
     * A capture is refused while the behavior's state is 1 or a scrolling child is being touched.
     * In state 3, for the pointer the behavior recorded as active, a nested scrolling child that
     * can still scroll toward its top keeps the gesture, so the sheet is not grabbed. Otherwise
     * only the view held in viewRef may be captured; a missing or cleared reference refuses a
     * non-null view.
     */
    @Override
    public final boolean canCaptureView(int pointerId, View view) {
        switch (kind) {
            case 0:
                CareBottomSheetBehavior behavior = (CareBottomSheetBehavior) this.behavior;
                if (behavior.state != 1 && !behavior.touchingScrollingChild) {
                    if (behavior.state == 3 && behavior.activePointerId == pointerId) {
                        View nestedScrollingChild = null;
                        Reference reference = behavior.nestedScrollingChildRef;
                        // The child is held through a Reference that may be null or already
                        // cleared; either way the scroll check is skipped.
                        if (reference != null) {
                            nestedScrollingChild = (View) reference.get();
                        }
                        if (nestedScrollingChild != null) {
                            if (nestedScrollingChild.canScrollVertically(-1)) {
                                return false;
                            }
                        }
                    }
                    return behavior.viewRef != null && behavior.viewRef.get() == view;
                }
                break;
            default:
                BottomSheetBehavior behavior2 = (BottomSheetBehavior) this.behavior;
                if (behavior2.w != 1 && !behavior2.J) {
                    if (behavior2.w == 3 && behavior2.H == pointerId) {
                        View nestedScrollingChild = null;
                        Reference reference = behavior2.E;
                        if (reference != null) {
                            nestedScrollingChild = (View) reference.get();
                        }
                        if (nestedScrollingChild != null) {
                            // Only upward scrollability is checked in this branch, as in the other
                            // kind.
                            if (nestedScrollingChild.canScrollVertically(-1)) {
                                return false;
                            }
                        }
                    }
                    return behavior2.D != null && behavior2.D.get() == view;
                }
                break;
        }
        // Reached only through the break in either branch, that is, when the state is 1 or a
        // scrolling child is being touched.
        return false;
    }

    /**
     * Both kinds return the current left, so the sheet never moves sideways while dragged.
     */
    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        switch (kind) {
            case 0:
                return view.getLeft();
            default:
                return view.getLeft();
        }
    }

    /**
     * Keeps the dragged top between the expanded offset and the same lower limit as
     * getTargetOffset. Example with expanded offset 0, hideable set and parentHeight 1200: a
     * requested top of -50 becomes 0 and 1300 becomes 1200. If the sheet is not hideable and
     * collapsedOffset is 1000, 1300 becomes 1000.
     */
    @Override
    public final int clampViewPositionVertical(View view, int top) {
        switch (kind) {
            case 0:
                CareBottomSheetBehavior behavior = (CareBottomSheetBehavior) this.behavior;
                return MathUtils.clamp(top, behavior.getExpandedOffset(),
                        behavior.hideable ? behavior.parentHeight : behavior.collapsedOffset);
            default:
                BottomSheetBehavior behavior2 = (BottomSheetBehavior) this.behavior;
                return MathUtils.clamp(top, behavior2.x(),
                        behavior2.t ? behavior2.C : behavior2.r);
        }
    }
}
