package app.core.visitor.ui.onboarding;

import android.view.MotionEvent;
import android.view.View;

import app.core.R;

import com.drarivia.visitor.ui.onboarding.CareChatHowItWorksActivity;

/**
 * Touches on the steps image: where a touch goes down is kept on the screen; a swipe down from there (a tenth of the
 * image's height or more) slides the welcome back, as Back does.
 */
public final class StepsTouchListener implements View.OnTouchListener {
    public final CareChatHowItWorksActivity activity;

    public StepsTouchListener(CareChatHowItWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getY() - activity.touchDownY >= view.getHeight() / 10f && activity.showingFirstStep) {
                    activity.playStepsAnimation();
                }
                return true;
            default:
                return false;
        }
    }
}
