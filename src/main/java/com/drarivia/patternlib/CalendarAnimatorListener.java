/*
 * Runs follow-up work when a calendar animation ends, chosen by the mode given at construction.
 * Modes 0 and 1 update the calendar's start date or its selected day, and mode 2 does nothing.
 * Mode 3 rebuilds the calendar header into a start column and an end column. Any other mode hides
 * the prompt of the calendar held by an overlay runnable. Each branch casts the target, so its
 * type must match the mode.
 */
package com.drarivia.patternlib;

import android.animation.Animator;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class CalendarAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final Object target;
    public CalendarAnimatorListener(Object objectValue, int value) {
        mode = value;
        target = objectValue;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        switch (mode){
            case 0: {
                CustomCalendarView customCalendarView = (CustomCalendarView) target;
                customCalendarView.updateStartDate();
                break;
            }
            case 1:{
                CustomCalendarView customCalendarView = (CustomCalendarView) target;
                customCalendarView.updateSelectedDay();
                break;

            }
            case 2:
                break;
            case 3:{
                CustomCalendarView customCalendarView = (CustomCalendarView) target;
                // The header is emptied, and each of the four reused text views is pulled from its
                // current parent first, because Android throws an IllegalStateException when a
                // view that still has a parent is added to another layout.
                customCalendarView.headerLayout.removeAllViews();
                detachFromParent(customCalendarView.selectedDayView);
                detachFromParent(customCalendarView.startDateView);
                detachFromParent(customCalendarView.singleDayView);
                detachFromParent(customCalendarView.endDateView);
                customCalendarView.headerLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Each column is a LinearLayout built in a themed context, and its layout params
                // are read from that context with no attribute set, so the column's width and
                // height come from the theme's style.
                ContextThemeWrapper startContext = new ContextThemeWrapper(customCalendarView.context, StyleResources.calendar_range_mode_start);
                LinearLayout startDatelayout = new LinearLayout(startContext);
                LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(startContext, null);
                startDatelayout.setLayoutParams(startParams);

                ContextThemeWrapper endContext = new ContextThemeWrapper(customCalendarView.context, StyleResources.calendar_range_mode_end);
                LinearLayout endDateLayout = new LinearLayout(endContext);
                LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(endContext, null);
                endDateLayout.setLayoutParams(endParams);


                customCalendarView.headerLayout.addView(startDatelayout);
                customCalendarView.headerLayout.addView(endDateLayout);

                // Alpha is set back to 1 so both views show fully in the new header, whatever
                // value the animation left on them.
                customCalendarView.selectedDayView.setAlpha(1);
                customCalendarView.startDateView.setAlpha(1);
                // selectedDayView is reused as the START label and startDateView shows the date
                // beneath it; singleDayView and endDateView play the same roles in the end column.
                customCalendarView.selectedDayView.setText("START");
                startDatelayout.addView(customCalendarView.selectedDayView);

                // The date model is moved by startOffset before its month name and day number are
                // read for the label.
                customCalendarView.dateModel.advanceDays(customCalendarView.startOffset);
                customCalendarView.startDateView.setText(customCalendarView.dateModel.getMonthName() + " " + customCalendarView.dateModel.dayNumber(customCalendarView.startOffset));
                startDatelayout.addView(customCalendarView.startDateView);
                customCalendarView.selectedDayView.setTextAppearance(StyleResources.calendar_single_mode_current_day);
                customCalendarView.startDateView.setTextAppearance(StyleResources.calendar_single_mode_current_month_day);

                customCalendarView.singleDayView.setText("END");
                // An endOffset of zero or below means no end date yet, so the end label reads
                // "Select" and keeps its current text appearance.
                if (customCalendarView.endOffset <= 0) {
                    customCalendarView.endDateView.setText("Select");
                } else {
                    customCalendarView.endDateView.setTextAppearance(StyleResources.calendar_single_mode_current_month_day);
                    customCalendarView.dateModel.advanceDays(customCalendarView.endOffset);
                    customCalendarView.endDateView.setText(customCalendarView.dateModel.getMonthName() + " " + customCalendarView.dateModel.dayNumber(customCalendarView.selectedIndex));
                }

                endDateLayout.addView(customCalendarView.singleDayView);
                endDateLayout.addView(customCalendarView.endDateView);
                break;
            }
            default: {
                CalendarOverlayRunnable overlayRunnable = (CalendarOverlayRunnable) target;
                // GONE hides the prompt and frees the layout space it took.
                overlayRunnable.calendarView.promptView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * Removes the view only when its parent is a ViewGroup; a view with no parent is left as it
     * is.
     */
    private static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
