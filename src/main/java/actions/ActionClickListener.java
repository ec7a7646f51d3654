package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity;

import paymentui.CtaClickListener;

/**
 * A screen's action (kind 5, the background check's card screen: request the check): the card form is checked as
 * the app's card screens check it, and the card with the chosen option goes back to the screen that asked.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ActionClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 5) {
            return;
        }
        BackgroundCheckCreditCardActivity activity = (BackgroundCheckCreditCardActivity) owner;
        Intent card = CtaClickListener.checkCard(activity, activity.creditCardFragment);
        if (card == null) {
            return;
        }
        card.putExtra("background_check_option", activity.backgroundCheckOption)
                .putExtra("option_id", activity.optionId)
                .putExtra("option_status", activity.optionStatus);
        activity.setResult(Activity.RESULT_OK, card);
        activity.finish();
    }
}
