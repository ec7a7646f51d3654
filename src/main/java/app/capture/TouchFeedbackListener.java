/*
 * Touch listener whose action number picks one of three behaviours. Actions 0, 1 and 2 give press
 * feedback on the capture screens by shrinking the view to 80% on ACTION_DOWN and growing it back
 * on ACTION_UP or ACTION_CANCEL; action 9 consumes every event; every other action asks the parent
 * not to intercept the gesture. Every action except 9 returns false, so the view's own touch
 * handling still runs.
 */
package app.capture;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.drarivia.common.media.hoopla.TakePhotoActivity;
import com.drarivia.common.media.photoselect.CapturePhotoActivity;
import com.drarivia.common.media.photoselect.CaptureVideoActivity;
import com.drarivia.patternlib.BarrelSelectorDialog;
import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;
import com.drarivia.patternlib.hoopla.calendar.HorizontalCalendarView;
import com.drarivia.testharness.patternlib.date_time_selectors.DateAndTimeSelectors;
import com.drarivia.testharness.patternlib.selectors.AdditionalSelectors;

public final class TouchFeedbackListener implements View.OnTouchListener {

    /**
     * Set once in the constructor; values 0 to 11 have explicit branches, and any other value
     * falls to the default branch, which acts like 3 to 8, 10 and 11.
     */
    public final int action;

    public TouchFeedbackListener(int action) {
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (action) {


            case 5:
                int i = BarrelSelectorDialog.INITIAL_INDEX;
                // Stops the parent, such as a scrolling container, from taking over the gesture
                // for the rest of this touch stream; Android clears the request when the stream
                // ends.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 4:
                i = BarrelSelectorDialog.INITIAL_INDEX;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 3:
                i = BarrelSelectorDialog.INITIAL_INDEX;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 2:
                int INITIAL_STATE3 = CaptureVideoActivity.INITIAL_STATE;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Scales from 100% to 80% in 100 ms around the view's centre, the pivot being
                    // 0.5 of its own width and height; fillAfter keeps it shrunk after the
                    // animation ends, until release.
                    Animation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The shrink is cleared first, then the reverse animation scales from 80% back
                    // to 100%, also held by fillAfter; a cancelled gesture restores the size the
                    // same way a lift does.
                    view.clearAnimation();
                    Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                }
                // Returning false leaves the event to the view's own onTouchEvent, so click
                // handling still works alongside the animation.
                return false;
            case 11:
                DateAndTimeSelectors.Companion activityCompanion = DateAndTimeSelectors.Companion;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 10:
                activityCompanion = DateAndTimeSelectors.Companion;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 9:
                int initialState = HorizontalCalendarView.INITIAL_STATE;
                // Returning true consumes the event, so the view's own onTouchEvent, and with it
                // any click or scroll handling, never runs for this view.
                return true;
            case 8:
                HooplaBarrelSelectorDialog.Companion avatarCompanion = HooplaBarrelSelectorDialog.Companion;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 7:
                avatarCompanion = HooplaBarrelSelectorDialog.Companion;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 6:
                avatarCompanion = HooplaBarrelSelectorDialog.Companion;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 1:
                int ZERO_VALUE = CapturePhotoActivity.ZERO_VALUE;
                // Other actions, such as ACTION_MOVE, leave the current scale as it is.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.clearAnimation();
                    Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                }
                return false;

            case 0:
                int INITIAL_STATE = TakePhotoActivity.INITIAL_STATE;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.clearAnimation();
                    Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                }
                return false;
            default:
                AdditionalSelectors.Companion additionalSelectorsTag = AdditionalSelectors.Companion;
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
        }
    }
}
