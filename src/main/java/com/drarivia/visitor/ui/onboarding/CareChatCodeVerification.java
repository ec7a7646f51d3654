/*
 * Lets the user enter a four-digit code sent to a phone number and reports when verification is
 * done. The number, verification type and enrollment flag come from the extras set by launch or
 * from saved state. Four text watchers and three key listeners, each given this activity, lead to
 * updateVerifyButton, which joins the fields into enteredCode and enables verify only at four
 * characters. handleVerificationResult either shows the success dialog or posts a
 * DelayedResultRunnable. The dialog then either marks enrollment verified and opens the embedded
 * web app, or returns RESULT_OK to the caller.
 */
package com.drarivia.visitor.ui.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.general.logger.EventLogger;

import app.core.R;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import app.base.BaseActivity;
import app.core.dialog.PromptDialog;
import app.core.visitor.ui.onboarding.ContinueVerificationListener;
import app.core.visitor.ui.onboarding.DelayedResultRunnable;
import app.core.visitor.ui.onboarding.FirstDigitWatcher;
import app.core.visitor.ui.onboarding.FourthDigitKeyListener;
import app.core.visitor.ui.onboarding.FourthDigitWatcher;
import app.core.visitor.ui.onboarding.LearnMoreClickListener;
import app.core.visitor.ui.onboarding.ResendCodeClickListener;
import app.core.visitor.ui.onboarding.SecondDigitKeyListener;
import app.core.visitor.ui.onboarding.SecondDigitWatcher;
import app.core.visitor.ui.onboarding.SkipVerificationListener;
import app.core.visitor.ui.onboarding.ThirdDigitKeyListener;
import app.core.visitor.ui.onboarding.ThirdDigitWatcher;
import app.core.visitor.ui.onboarding.VerifyClickListener;

public class CareChatCodeVerification extends BaseActivity {

    /**
     * The empty defaults are always overwritten in onCreate, where a missing extra or saved key
     * yields null.
     */
    public String number = "", enteredCode = "", verificationType="";
    public boolean fromEnrollment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.care_chat_code_verification);
        setTitle("Verify your number");
        setOnScreenLoadAmplitudeEvent(Session.getInstance().shouldSkipScreenTracking() ? "SkipAmplitudeScreenTracking" : "Screen Viewed");
        // On a first launch the values come from the intent. After recreation the values saved in
        // onSaveInstanceState are used instead.
        if (savedInstanceState == null) {
            number = getIntent().getStringExtra("number");
            verificationType = getIntent().getStringExtra("verificationType");
            fromEnrollment = getIntent().getBooleanExtra("fromEnrollment", false);
        } else {
            number = savedInstanceState.getString("number");
            verificationType = savedInstanceState.getString("verificationType");
            fromEnrollment = savedInstanceState.getBoolean("fromEnrollment");
        }
        EventLogger.logCarechatScreenOnboarding("enterVerifyCode");
        // Needs a number of at least ten characters, or substring throws; for example, 5551234567
        // shows as 555-123-4567, and characters past the tenth are dropped.
        String formattedNumber = number.substring(0, 3) + "-" + number.substring(3, 6) + "-" + number.substring(6, 10);
        ((CustomTextView) findViewById(R.id.description)).setText("We sent the code to " + formattedNumber);
        findViewById(R.id.verify).setOnClickListener(new VerifyClickListener(this));
        findViewById(R.id.resend_code).setOnClickListener(new ResendCodeClickListener(this));

        ((CareEditText) findViewById(R.id.verification_no_edit_1)).addTextChangedListener(new FirstDigitWatcher(this));
        ((CareEditText) findViewById(R.id.verification_no_edit_2)).addTextChangedListener(new SecondDigitWatcher(this));
        ((CareEditText) findViewById(R.id.verification_no_edit_3)).addTextChangedListener(new ThirdDigitWatcher(this));
        ((CareEditText) findViewById(R.id.verification_no_edit_4)).addTextChangedListener(new FourthDigitWatcher(this));

        ((CareEditText) findViewById(R.id.verification_no_edit_2)).setOnKeyListener(new SecondDigitKeyListener(this));
        ((CareEditText) findViewById(R.id.verification_no_edit_3)).setOnKeyListener(new ThirdDigitKeyListener(this));
        ((CareEditText) findViewById(R.id.verification_no_edit_4)).setOnKeyListener(new FourthDigitKeyListener(this));

        // Posted to the main looper so that focus and the keyboard are requested after onCreate
        // returns, not during it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.verification_no_edit_1).requestFocus();
                showKeyboard(getCurrentFocus());
            }
        });

    }

    public static void updateVerifyButton(CareChatCodeVerification activity) {
        // Joins the four fields in order; for example, "1", "2", "" and "4" give "124", length 3,
        // so verify stays disabled.
        activity.enteredCode = ((CareEditText) activity.findViewById(R.id.verification_no_edit_1)).getText().toString() +
                ((CareEditText) activity.findViewById(R.id.verification_no_edit_2)).getText().toString() +
                ((CareEditText) activity.findViewById(R.id.verification_no_edit_3)).getText().toString() +
                ((CareEditText) activity.findViewById(R.id.verification_no_edit_4)).getText().toString();
        // At exactly four characters the button is enabled, any error is hidden and the keyboard
        // closes.
        if (activity.enteredCode.length() == 4) {
            activity.findViewById(R.id.verify).setEnabled(true);
            activity.findViewById(R.id.error_message).setVisibility(View.GONE);
            activity.hideKeyboard();
        } else
            activity.findViewById(R.id.verify).setEnabled(false);
    }

    public static void handleVerificationResult(CareChatCodeVerification activity, boolean successful) {
        // Type "HOME" goes to the success dialog whatever the flag says; any other failed result
        // waits 2000 ms and then runs DelayedResultRunnable.
        if(activity.verificationType.equals("HOME") || successful){
            activity.findViewById(R.id.success_message).setVisibility(View.GONE);
            activity.showSuccessDialog();
        }
        else
            new Handler().postDelayed(new DelayedResultRunnable(activity), 2000);
    }

    @Override
    public void showKeyboard(View currentFocus) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from enrollment, back does nothing: super is not called, so
        // the activity stays open.
        if(!fromEnrollment) {
            // The same confirmation as the how-it-works screen, but its buttons are wired to
            // listener classes that receive this activity.
            final PromptDialog promptDialog = PromptDialog.create(this);
            View view = LayoutInflater.from(this).inflate(R.layout.care_dialog_learn_more, null);
            view.findViewById(R.id.learn_more_label).setOnClickListener(new LearnMoreClickListener(this, promptDialog));
            promptDialog.titleStyle = R.style.pl_header_3;
            promptDialog.title = "Are you sure?";
            promptDialog.message = "You can activate CareChat later in Settings, but until you do you won't be able to make calls and send texts privately on Care.com.";
            promptDialog.customView = view;
            promptDialog.negativeText = "Skip for now";
            promptDialog.negativeListener = new SkipVerificationListener(this);
            promptDialog.positiveText = "Continue with CareChat";
            promptDialog.positiveListener = new ContinueVerificationListener(this);
            promptDialog.setHeaderImage("", R.drawable.ic_care_chat_toast);
            promptDialog.present();
        }
    }

    @Override
    public String getScreenName() {
        // The fixed name is used only when both the caregiver check and skip-tracking hold.
        if (y2.x.l.isCaregiver() && Session.getInstance().shouldSkipScreenTracking()) {
            return "Verification Code";
        }
        return super.getScreenName();
    }

    /**
     * Started for a result, so the caller gets RESULT_OK from showSuccessDialog or from
     * onActivityResult.
     */
    public static void launch(String number, String verificationType, Activity activity, boolean fromEnrollment, int requestCode) {
        Intent intent = new Intent(activity, CareChatCodeVerification.class);
        intent.putExtra("number", number);
        intent.putExtra("verificationType", verificationType);
        intent.putExtra("fromEnrollment", fromEnrollment);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child finishes this screen too; RESULT_OK is passed up only for request
        // 1001, and otherwise the default cancelled result stays.
        if (requestCode == 1001 && resultCode == RESULT_OK)
            setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null values are skipped, so on restore getString returns null for those keys.
        if (number != null) {
            outState.putString("number", number);
        }
        if (verificationType != null) {
            outState.putString("verificationType", verificationType);
        }
        outState.putBoolean("fromEnrollment", fromEnrollment);
        super.onSaveInstanceState(outState);
    }

    public final void showSuccessDialog() {
        // A full-screen translucent dialog that covers the screen while the confirmation shows.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = this.getLayoutInflater().inflate(R.layout.care_chat_confirmation, null);
        dialog.setContentView(view);
        EventLogger.logCarechatScreenOnboarding("success");
        // Seekers get a different description; everyone else keeps the text from the layout.
        if (Session.getInstance().isSeeker())
            ((CustomTextView) view.findViewById(R.id.description)).setText("Now you’re ready to make CareChat calls to caregivers.");
        dialog.show();
        // After 1500 ms, the enrollment path marks the user verified and opens the web app,
        // leaving the dialog up and this activity open; otherwise the dialog closes, RESULT_OK is
        // set and the screen finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromEnrollment) {
                    EnrollmentManager.instance.setVerified(true);
                    x2.a.b.b.a.openEmbeddedWebApp(CareChatCodeVerification.this, null);
                } else {
                    dialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, 1500);
    }
}
