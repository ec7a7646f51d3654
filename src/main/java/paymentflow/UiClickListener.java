/*
 * Routes each tap on the payment form to its action by the kind fixed at construction. The service
 * and start-date pickers open for results with codes 100 and 400, which tag their answers on
 * return. The recurring toggle, frequency list and notice share the form's state, so the notice is
 * rebuilt when recurring turns on or a frequency is picked.
 */
package paymentflow;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.drarivia.payments.ui.CalendarActivity;
import com.drarivia.payments.ui.GetPaymentAmountActivity;
import com.drarivia.payments.ui.RequestPaymentActivity;
import com.drarivia.scheduling.ui.bookings.CarePickerActivity;

/**
 * The payment form's taps, by kind: 2 back; 3 the credits' note; 5 the service picker (100);
 * 6 and 15 the amount screen (200); 7 recurring on or off; 8 the recurring note; 9 the frequency
 * list shown or hidden; 10-12 weekly, bi-weekly, monthly; 13 the start date (400); 14 the note field.
 */
public final class UiClickListener implements View.OnClickListener {
    private final RequestPaymentActivity activity;
    private final int kind;

    public UiClickListener(RequestPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // A kind with no case falls to default, and the tap does nothing.
        switch (kind) {
            case 2:
                activity.finish();
                break;
            case 3:
                new AlertDialog.Builder(activity).setMessage(activity.creditToolTip).setPositiveButton(android.R.string.ok, null).show();
                break;
            case 5:
                activity.startActivityForResult(new Intent(activity, CarePickerActivity.class).putExtra("from_request_payment", true), 100);
                break;
            case 6:
            case 15:
                // Seeds the amount screen with the form's current rate, hours, fee, amount and
                // tab.
                GetPaymentAmountActivity.startForResult(activity, activity.serviceType, activity.hourlyRate, activity.noOfHours,
                        activity.reimbursementFee, activity.p2pAmount, activity.tabPosition);
                break;
            case 7:
                // Flips the stored choice first so the checkbox and sections follow the new value;
                // turning it off hides the expanded section.
                activity.recurringPaymentSelected = !activity.recurringPaymentSelected;
                activity.recurringCheckBox.setState(activity.recurringPaymentSelected);
                if (activity.recurringPaymentSelected) {
                    activity.expandView(activity.recurringExpandedView);
                    activity.noticeContainer.setVisibility(View.VISIBLE);
                    activity.noticeText.setText(activity.buildRecurringNotice());
                } else {
                    activity.recurringExpandedView.setVisibility(View.GONE);
                    activity.noticeContainer.setVisibility(View.GONE);
                }
                // The toggle is the only tap here that logs a screen impression.
                activity.logScreenImpression();
                break;
            case 8:
                new AlertDialog.Builder(activity).setMessage(activity.buildRecurringNotice()).setPositiveButton(android.R.string.ok, null).show();
                break;
            case 9:
                // Only VISIBLE counts as shown, so GONE and INVISIBLE both become VISIBLE.
                activity.frequencySelectLayout.setVisibility(activity.frequencySelectLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 10:
            case 11:
            case 12:
                // Weekly, bi-weekly and monthly share one branch: set the frequency, close the
                // list, then rebuild the notice.
                if (kind == 10) {
                    activity.setWeeklyFrequency();
                } else if (kind == 11) {
                    activity.setBiWeeklyFrequency();
                } else {
                    activity.setMonthlyFrequency();
                }
                activity.frequencySelectLayout.setVisibility(View.GONE);
                activity.noticeText.setText(activity.buildRecurringNotice());
                break;
            case 13:
                // Opens the date picker on the form calendar's current time.
                activity.startActivityForResult(new Intent(activity, CalendarActivity.class).putExtra("present_time", activity.calendar.getTimeInMillis()), 400);
                break;
            case 14:
                activity.optionalNote.requestFocus();
                // Scrolls to the note's bottom coordinate after focusing it.
                activity.scrollView.smoothScrollTo(0, activity.optionalNote.getBottom());
                break;
            default:
                break;
        }
    }
}
