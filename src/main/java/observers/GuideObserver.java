package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.drarivia.matching.ui.quizlet.view.OnBoardingOnTheJobGuideActivity;

import org.json.JSONObject;

import resources.ResourceIds;
import resources.ResourceStrings;

/**
 * The post-match guides' observers, by kind. Kind 3: the on-the-job guide opened before a hire keeps the pre-hire
 * quizlet's id and shows its content once the quizlet is loaded.
 */
public final class GuideObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public GuideObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 3 && value != null) {
            OnBoardingOnTheJobGuideActivity guide = (OnBoardingOnTheJobGuideActivity) owner;
            guide.memberQuizletId = ((JSONObject) value).optLong("memberQuizletId");
            guide.findViewById(ResourceIds.scroll_view).setVisibility(View.VISIBLE);
            guide.setTitle(ResourceStrings.onboarding_job_guide_title);
        }
    }
}
