package com.drarivia.sdk.caremodules;

import android.app.Activity;
import android.content.Intent;

import com.drarivia.payments.ui.PaymentRateActivity;
import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity;
import com.drarivia.sdk.models.PaidBasicDetails;

/** The payments feature as the post-match screens reach it: the pay rate of a match's schedule; the paid-basic intro. */
public class PaymentSdkModule {

    /** Opens the pay rate screen for the schedule; its answer comes back for requestCode. */
    public void openPayRate(Activity activity, JobSchedule schedule, long jobId, String source, EntryPoint entryPoint,
            int requestCode) {
        Intent intent = new Intent(activity, PaymentRateActivity.class);
        intent.putExtra("schedule", schedule);
        intent.putExtra("entry_point", entryPoint);
        intent.putExtra("jobId", jobId);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the paid-basic intro with the caregiver's details for request 1002 (its purchase answers 7000); a hard-gated
     * CareCheck shows the gate's copy and keeps back from leaving.
     */
    public void openPaidBasicIntroScreen(Activity activity, PaidBasicDetails details, boolean hardGate) {
        Intent intent = new Intent(activity, PaidBasicIntroActivity.class);
        intent.putExtra("paidBasicDetails", details);
        intent.putExtra("hardGate", hardGate);
        intent.putExtra("blockBack", hardGate);
        activity.startActivityForResult(intent, 1002);
    }

    /** Readies the family's upgrade, headed by the caregiver they want to reach (the profile's upgrade navigator). */
    public void prepareRequest(Activity activity, care.model.ProviderProfile profile) {
        com.drarivia.android.careview.CareApplication.navigators().getUpgradeNavigator().prepare(activity, profile);
    }

    /** Opens the upgrade prepareRequest readied; its answer comes back to the fragment for requestCode. */
    public void startRequestForResult(androidx.fragment.app.Fragment fragment, int requestCode) {
        com.drarivia.android.careview.CareApplication.navigators().getUpgradeNavigator().startUpgrade(fragment, requestCode);
    }

    /** The post-a-job steps offer the seeker's upgrade in its Compose form (HooplaSeekerUpgradeActivityCompose). */
    public boolean isComposeUpgradeEnabled() {
        return true;
    }

    /** A card number of 13 to 19 digits (spaces aside) whose check digit holds (the Luhn sum). */
    public boolean isValidCardNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** An expiry as MM/YY not before the month of referenceDate (MM/YY too; this month when null). */
    public boolean isValidExpiry(String expiry, String referenceDate) {
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("MM/yy");
        try {
            java.time.YearMonth month = java.time.YearMonth.parse(expiry == null ? "" : expiry.trim(), format);
            java.time.YearMonth reference = referenceDate == null ? java.time.YearMonth.now()
                    : java.time.YearMonth.parse(referenceDate, format);
            return !month.isBefore(reference);
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
    }

    /** A CVV of four digits for an American Express number (34 or 37), else of three. */
    public boolean isValidCvv(String cardNumber, String cvv) {
        boolean amex = cardNumber != null && (cardNumber.startsWith("34") || cardNumber.startsWith("37"));
        return cvv != null && cvv.matches(amex ? "\\d{4}" : "\\d{3}");
    }

    /** The member's payment center (the cards and payments on file), as the account tab opens it. */
    public void openPayments(Activity activity) {
        di.AppComponent.component.services().paymentSdkProvider.launchPayments(activity);
    }

    /** Buying credits to apply to a job: the purchase screen, whose answer comes back for 4000. */
    public void startPurchase(Activity activity) {
        com.drarivia.payments.ui.PurchaseCreditsActivity.start(activity);
    }
}
