package steps;

import com.drarivia.matching.ui.quizlet.view.OnBoardingWelcomeActivity;
import com.drarivia.sdk.caremodules.OnBoardData;
import com.drarivia.sdk.caremodules.ScheduleRepository;

/**
 * The answers of postmatch/schedule/steps, by kind. Kind 2: the welcome screen, opened on a step's action, keeps
 * the onboarding data the server answers after that step and fills its views from it.
 */
public final class StepsCallback implements ScheduleRepository.OnBoardDataCallback {
    public final Object owner;
    public final int kind;

    public StepsCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onLoaded(OnBoardData data) {
        if (kind == 2) {
            OnBoardingWelcomeActivity activity = (OnBoardingWelcomeActivity) owner;
            activity.onBoardData = data;
            OnBoardingWelcomeActivity.bindContent(activity);
        }
    }
}
