package core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarivia.matching.ui.hiring.view.HiringSurveyActivity;
import com.drarivia.matching.ui.hiring.view.PreHireHiredYetActivity;
import com.drarivia.matching.ui.quizlet.view.OnBoardingOnTheJobGuideActivity;
import com.drarivia.matching.ui.quizlet.view.OnBoardingTimeTrackingGuideActivity;
import com.drarivia.matching.ui.quizlet.view.OnBoardingWelcomeActivity;

/**
 * Click listener of the matching screens; the kind picks the action. Kind 8: the care-match overlay's got-it
 * button leaves the overlay as the back key does (which tells the server it was shown). Kind 7: the mark-as-hired
 * survey's continue button sends the applicants checked. Kind 10: the pre-hire on-the-job guide asks "hired yet?"
 * for its quizlet. Kind 12: the post-match
 * welcome's call to action opens the on-the-job guide for the same match (request 5000).
 */
public final class IndexClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public IndexClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8:
                ((Activity) this.owner).onBackPressed();
                return;
            case 7: {
                HiringSurveyActivity survey = (HiringSurveyActivity) this.owner;
                survey.viewModel.markHired(survey.selectedItems);
                return;
            }
            case 10: {
                // The on-the-job guide before a hire goes on to ask whether the member has hired yet.
                OnBoardingOnTheJobGuideActivity guide = (OnBoardingOnTheJobGuideActivity) this.owner;
                if ("MHP_PREHIRE".equalsIgnoreCase(guide.source)) {
                    guide.startActivityForResult(new Intent(guide, PreHireHiredYetActivity.class)
                            .putExtra("MEMBER_QUIZLET_ID", guide.memberQuizletId), 4000);
                } else {
                    // After a match the on-the-job guide goes on to the time-tracking guide (request 1000).
                    OnBoardingTimeTrackingGuideActivity.launch(guide, guide.otherMemberId, guide.otherMemberName, guide.jobId,
                            guide.source, guide.serviceType);
                }
                return;
            }
            case 11: {
                // The time-tracking guide's call to action opens the schedule setup for the match (request 2000).
                OnBoardingTimeTrackingGuideActivity guide = (OnBoardingTimeTrackingGuideActivity) this.owner;
                app.AppComponent.instance.getModules().scheduleSetupProvider
                        .openScheduleSetup(guide, guide.postMatchData, guide.otherMemberId, guide.jobId, guide.source,
                                com.drarivia.sdk.caremodules.EntryPoint.TIME_TRACKING, 2000);
                return;
            }
            case 12: {
                OnBoardingWelcomeActivity welcome = (OnBoardingWelcomeActivity) this.owner;
                OnBoardingOnTheJobGuideActivity.launch(welcome, welcome.otherMemberId, welcome.onBoardData.name, welcome.jobId,
                        welcome.source, null, 5000);
                return;
            }
            default:
                return;
        }
    }
}
