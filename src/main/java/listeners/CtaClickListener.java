package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.safety.backgroundcheck.BGCSterlingReportActivity;

/**
 * The report screen's hire step, by kind: 5 the "I hired" check box, which turns over and lets the submit button on
 * only while it is checked; 6 the submit button, which confirms the hire of the caregiver named and ends the screen.
 */
public final class CtaClickListener implements View.OnClickListener {
    public final int kind;
    public final BGCSterlingReportActivity activity;
    public final String providerFirstName;
    public final TextView submit;
    public final CareCheckBox checkBox;

    public CtaClickListener(int kind, BGCSterlingReportActivity activity, TextView submit, CareCheckBox checkBox) {
        this.kind = kind;
        this.activity = activity;
        this.providerFirstName = null;
        this.submit = submit;
        this.checkBox = checkBox;
    }

    public CtaClickListener(int kind, BGCSterlingReportActivity activity, String providerFirstName, TextView submit) {
        this.kind = kind;
        this.activity = activity;
        this.providerFirstName = providerFirstName;
        this.submit = submit;
        this.checkBox = null;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            checkBox.setState(!checkBox.getState());
            activity.checked = checkBox.getState();
            submit.setEnabled(activity.checked);
        } else if (kind == 6 && activity.checked) {
            submit.setEnabled(false);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
