package paymentui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.common.ui.CollectCreditCardDetailsFragment;
import com.drarivia.payments.ui.CollectCreditCardActivity;

import java.util.Calendar;

import app.model.CardType;
import app.ui.resources.StringRes2;
import app.res.ViewIds;

/**
 * The card screen's call to action, by kind: 0 checks the card form (number, expiry, security code, billing ZIP)
 * and hands the card back to the screen that asked; the first field that is empty or wrong shows the app's message
 * and nothing is handed back. The card number itself stays on the screen: only its last four digits go back.
 */
public final class CtaClickListener implements View.OnClickListener {
    public final CollectCreditCardActivity activity;
    public final int kind;
    public final TextView ctaView;

    public CtaClickListener(CollectCreditCardActivity activity, int kind, TextView ctaView) {
        this.activity = activity;
        this.kind = kind;
        this.ctaView = ctaView;
    }

    @Override
    public void onClick(View view) {
        Intent card = checkCard(activity, activity.creditCardFragment);
        if (card != null) {
            activity.setResult(Activity.RESULT_OK, card);
            activity.finish();
        }
    }

    /**
     * Checks the card form (number, expiry, security code, billing ZIP): the card's details without its number, or
     * null after the first field that is empty or wrong shows the app's message.
     */
    public static Intent checkCard(Activity activity, CollectCreditCardDetailsFragment form) {
        View root = form.getView();
        EditText number = root.findViewById(ViewIds.credit_card);
        EditText expiry = root.findViewById(ViewIds.cc_expires);
        EditText cvv = root.findViewById(ViewIds.cc_cvv);
        EditText zip = root.findViewById(ViewIds.cc_zip);
        String digits = text(number).replaceAll("[^0-9]", "");
        CardType type = CardType.fromValue(digits);
        if (digits.isEmpty() || !CollectCreditCardDetailsFragment.isValidCardLength(form, type, digits.length())) {
            fail(activity, number, StringRes2.hoopla_text_input_credit_card_error);
        } else if (!validExpiry(text(expiry))) {
            fail(activity, expiry, StringRes2.hoopla_text_input_expiration_date_error);
        } else if (text(cvv).length() != (type == CardType.AMEX || type == CardType.AMERICAN_EXPRESS ? 4 : 3)) {
            fail(activity, cvv, StringRes2.invalid_cvv);
        } else if (!text(zip).matches("[0-9]{5}")) {
            fail(activity, zip, app.resources.StringResources.invalid_zip);
        } else {
            return new Intent()
                    .putExtra("lastFourDigits", digits.substring(digits.length() - 4))
                    .putExtra("cardType", type.name())
                    .putExtra("expiry", text(expiry))
                    .putExtra("zip", text(zip))
                    .putExtra("firstName", text(form.firstNameField))
                    .putExtra("lastName", text(form.lastNameField));
        }
        return null;
    }

    private static void fail(Activity activity, EditText field, int message) {
        field.setError(activity.getString(message));
        field.requestFocus();
    }

    private static String text(EditText field) {
        return field == null || field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** MM/YY, not before this month. */
    private static boolean validExpiry(String value) {
        if (TextUtils.isEmpty(value) || !value.matches("(0[1-9]|1[0-2])/[0-9]{2}")) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int month = Integer.parseInt(value.substring(0, 2));
        int year = 2000 + Integer.parseInt(value.substring(3));
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }
}
