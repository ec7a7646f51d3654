package steps;

import com.drarivia.matching.ui.quizlet.view.OnBoardingWelcomeActivity;
import com.drarivia.sdk.caremodules.OnBoardData;
import com.drarivia.sdk.caremodules.ScheduleRepository;

/**
 * The post-match screens' onboarding data loads, by kind. Kind 1: the welcome screen keeps the other member's data
 * and fills its views from it.
 */
public final class LoadCallback implements ScheduleRepository.OnBoardDataCallback {
    public final Object owner;
    public final int kind;

    public LoadCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onLoaded(OnBoardData data) {
        if (kind == 1) {
            OnBoardingWelcomeActivity activity = (OnBoardingWelcomeActivity) owner;
            activity.onBoardData = data;
            OnBoardingWelcomeActivity.bindContent(activity);
        }
    }
}
