package views;

import android.view.View;

import com.drarivia.patternlib.CareCheckable;
import com.drarivia.payments.ui.upgrade.BillingInformation;

/** A check box tapped on a form, by kind (14: the checkout's auto-renewal affirmation): it turns over and the purchase button follows. */
public final class CheckboxClickListener implements View.OnClickListener {
    public final BillingInformation activity;
    public final int kind;
    public final CareCheckable checkBox;

    public CheckboxClickListener(BillingInformation activity, int kind, CareCheckable checkBox) {
        this.activity = activity;
        this.kind = kind;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.setState(!checkBox.getState());
        activity.updateSubmitButton();
    }
}
