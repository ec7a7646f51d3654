package core;

import com.drarivia.matching.ui.quizlet.view.OnBoardingTimeTrackingGuideActivity;
import com.drarivia.sdk.caremodules.OnBoardData;
import com.drarivia.sdk.caremodules.ScheduleRepository;

/**
 * Hears a match's onboard data, by kind. Kind 5: the time-tracking guide opened on a finished guide keeps it (the
 * other member's name and the step they stand at).
 */
public final class CompletionCallback implements ScheduleRepository.OnBoardDataCallback {
    public final Object owner;
    public final boolean flag;
    public final int kind;

    public CompletionCallback(Object owner, boolean flag, int kind) {
        this.owner = owner;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onLoaded(OnBoardData data) {
        if (kind == 5 && data != null) {
            OnBoardingTimeTrackingGuideActivity guide = (OnBoardingTimeTrackingGuideActivity) owner;
            guide.onBoardData = data;
            guide.otherMemberName = data.name;
        }
    }
}
