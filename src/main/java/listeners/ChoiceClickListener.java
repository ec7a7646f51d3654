/*
 * Turns a tap on one of the payment type screen's choices into a payment type on the activity's
 * schedule, then refreshes the shown payment details through updatePaymentInfo. The kind given at
 * construction picks the choice, and the schedule is changed in place.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.drarivia.payments.ui.PaymentTypeActivity;
import com.drarivia.sdk.caremodules.PaymentType;
import com.drarivia.sdk.caremodules.UserSession;

/**
 * The payment type screen's three choices, by kind: 0 by card (a seeker's credit card, a caregiver's debit card;
 * without payment details on file the card screen collects them first and answers the type), 1 cash, 2 another way.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final PaymentTypeActivity activity;
    public final int kind;

    public ChoiceClickListener(PaymentTypeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Without payment details on file, the type is left unset here, and the early
                // return also skips updatePaymentInfo.
                if (!activity.schedule.paymentInfoSet) {
                    boolean seeker = UserSession.getInstance().isSeeker();
                    // The screen is named by class string: AddCreditCardActivity for a seeker,
                    // CollectPaymentActivity for anyone else.
                    Intent intent = new Intent().setClassName(activity, seeker
                            ? "com.drarivia.payments.ui.AddCreditCardActivity" : "com.drarivia.payments.ui.CollectPaymentActivity");
                    intent.putExtra("schedule", activity.schedule);
                    intent.putExtra("hide_personal_info", activity.hidePersonalInfo);
                    intent.putExtra("scheduleSetupFlow", true);
                    intent.putExtra("stripePublishableKey", activity.stripePublishableKey);
                    intent.putExtra("paymentType", PaymentType.CARD);
                    // The request code tells which card screen answers: 1000 for a seeker's, 2000
                    // for the other.
                    activity.startActivityForResult(intent, seeker ? 1000 : 2000);
                    return;
                }
                activity.schedule.paymentType = PaymentType.CARD;
                break;
            case 1:
                activity.schedule.paymentType = PaymentType.CASH;
                break;
            // Any kind other than 0 or 1 (for example 2) ends up as OTHER.
            default:
                activity.schedule.paymentType = PaymentType.OTHER;
                break;
        }
        // Every path runs this except the early return for missing payment details.
        activity.updatePaymentInfo();
    }
}
