package bgcui;

import android.view.View;
import android.widget.TextView;

import com.drarivia.safety.backgroundcheck.BGCCollectSeekerIdentityActivity;

/** The identity form's birth date field opens the birthday picker when it takes the focus. */
public final class DobFocusListener implements View.OnFocusChangeListener {
    public final BGCCollectSeekerIdentityActivity activity;
    public final TextView dobField;

    public DobFocusListener(BGCCollectSeekerIdentityActivity activity, TextView dobField) {
        this.activity = activity;
        this.dobField = dobField;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.birthdayDialog = BGCCollectSeekerIdentityActivity.showBirthdayPicker(activity, dobField);
        }
    }
}
