/*
 * Shows or hides a CustomCalendarView's prompt view, with the action fixed by the mode given at
 * construction. Mode 0 attaches the prompt to calendarParent if it has no parent. In selectionMode
 * 1 with a non-negative startOffset, it places the prompt beside the start-date cell found through
 * gridLayoutManager. It then makes the prompt visible and fades alpha to 1 over 500 ms. Every
 * other mode fades alpha to 0 and passes the animation's callbacks to a CalendarAnimatorListener
 * built with this runnable and 4. It reads and writes views of the calendar, so it has to run on
 * the UI thread.
 */
package com.drarivia.patternlib;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

// Mode 0 positions and fades in the calendar prompt; any other mode fades it out.
public final class CalendarOverlayRunnable implements Runnable {

    public final int mode;
    public final CustomCalendarView calendarView;

    public CalendarOverlayRunnable(final CustomCalendarView calendarView, final int mode) {
        this.mode = mode;
        this.calendarView = calendarView;
    }

    @Override
    public final void run() {
        switch (mode)
        {
            case 0:
                ViewParent parent = calendarView.promptView.getParent();
                if (parent == null) {
                   // Adding only when parentless matters because a ViewGroup throws if given a
                   // child that already has a parent.
                   calendarView.calendarParent.addView(calendarView.promptView);
                }

                if (calendarView.selectionMode == 1 && calendarView.startOffset >= 0) {
                    LinearLayoutManager manager = calendarView.gridLayoutManager;

                    View startDateView = manager.findViewByPosition(calendarView.startOffset);
                    View firstRowView = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
                    if (startDateView != null) {
                    // If the start cell is in the first visible row (same Y as the first visible
                    // item), the prompt goes one rowHeight below it, otherwise one rowHeight
                    // above. For example, with cell Y 0 and rowHeight 40, topMargin is 40, plus
                    // the Y of the cell's bg child.
                    float topMargin = firstRowView.getY() == startDateView.getY() ? startDateView.getY() + calendarView.rowHeight :
                            startDateView.getY() - calendarView.rowHeight;
                    topMargin += startDateView.findViewById(IdResources.bg).getY();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) calendarView.promptView.getLayoutParams();
                    // Fresh params keep only width and height, so alignment rules added on an
                    // earlier run do not pile up.
                    RelativeLayout.LayoutParams promptParams = new RelativeLayout.LayoutParams(params.width, params.height);
                    int leftMargin = 0;
                    View calendarRecycler =calendarView.calendarRecycler;
                    // Near the left edge (within two cell widths) the prompt aligns left; at five
                    // or more widths it aligns right; otherwise it is centred. Example: width 50,
                    // recycler X 0, cell X 150, prompt width 100 gives a leftMargin of 150 + 25 -
                    // 50 = 125.
                    if (calendarRecycler.getX() + startDateView.getX() < startDateView.getWidth() * 2) {
                        promptParams.addRule(RelativeLayout.ALIGN_LEFT, IdResources.calendar_date);
                    } else if (startDateView.getX() >= startDateView.getWidth() * 5) {
                        promptParams.addRule(RelativeLayout.ALIGN_RIGHT, IdResources.calendar_date);
                    } else {
                        leftMargin = (int)(calendarRecycler.getX() + (startDateView.getX() + startDateView.getMeasuredWidth() / 2) -
                                calendarView.promptView.getWidth() / 2);
                    }
                    // leftMargin stays 0 in the two aligned cases.
                    promptParams.setMargins(leftMargin, (int)topMargin, 0, 0);
                    calendarView.promptView.setLayoutParams(promptParams);
                    }
                }
                // Visibility is set first so the fade, which starts from the current alpha, can be
                // seen.
                calendarView.promptView.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(calendarView.promptView, "alpha", 1f);
                animator.setDuration(500);
                animator.start();
                break;
            default:
                ObjectAnimator hideAnim = ObjectAnimator.ofFloat(calendarView.promptView, "alpha", 0f);
                // No duration is set here, so the platform default applies.
                hideAnim.addListener(new CalendarAnimatorListener(this, 4));
                hideAnim.start();
        }
    }
}
