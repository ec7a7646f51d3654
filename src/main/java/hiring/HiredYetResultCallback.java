package hiring;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drarivia.matching.ui.hiring.view.PreHireHiredYetActivity;

/**
 * What the "hired yet?" screen does when the page its answer opened comes back, by kind (0 yes, 1 no): the question
 * is answered, so the screen closes, handing on the page's result code.
 */
public final class HiredYetResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PreHireHiredYetActivity activity;
    public final int kind;

    public HiredYetResultCallback(PreHireHiredYetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        activity.setResult(result.getResultCode());
        activity.finish();
    }
}
