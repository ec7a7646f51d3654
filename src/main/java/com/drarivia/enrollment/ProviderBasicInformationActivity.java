/*
 * Builds the provider create-account form: setupScreen looks up the views, wires their listeners,
 * puts savedPhoneNumber into the phone field and checks a sign-up lock time kept in shared
 * preferences. Every field's validity change goes through the listener set in bindFieldListeners
 * to updateJoinButtonState, which enables the join button only when isFormValid passes, including
 * a check that the birth date is 18 or more years ago. The birth date validator can open a yes/no
 * confirmation through showDobConfirmation, and its listeners receive this activity. disableFields
 * locks the form, and the static helpers checkFormValid and lockFields give outside listener
 * classes the same validity check and lock.
 */
package com.drarivia.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarivia.common.ui.FlowPositionIndicator;
import com.drarivia.patternlib.CareEditText;

import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.main.ViewIds;
import app.resources.CareBaseApplication;
import app.member.EnrollmentManager;
import com.drarivia.patternlib.PopoverView;
import app.main.dialog.FieldValidationCallback;
import app.main.enrollment.BaseActivity;
import app.main.enrollment.ProviderDobConfirmedListener;
import app.main.enrollment.ProviderDobRejectedListener;
import app.main.enrollment.ProviderFirstNameListener;
import app.main.enrollment.ProviderEnrollmentStep;
import app.main.enrollment.ProviderFocusChangeListener;
import app.main.enrollment.ProviderGenderCheckedListener;
import app.main.enrollment.ProviderHearAboutUsClickListener;
import app.main.enrollment.ProviderJoinClickListener;
import app.main.enrollment.ProviderLastNameListener;
import app.main.enrollment.ProviderScrollListener;
import app.core.util.DateUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

public class ProviderBasicInformationActivity extends BaseActivity {
    public RadioButton maleRadio, femaleRadio;
    public Button joinNowButton;
    /**
     * Shown while the sign-up lock is active; the birth date validator hides it again once a date
     * of 18 or more years ago is entered.
     */
    public TextView underageErrorView;
    public CareEditText phoneNumberField;

    @Override
    public void setupScreen() {
        // The layout has to be set before any of the findViewById lookups below, or they find
        // nothing.
        setContentView(LayoutIds.basic_information_activity);
        DateUtil.trackScreen("ProviderEnrollmentCreateAccount");

        EnrollmentManager.getInstance().getClass();
        setTitle(StringIds.create_account);

        LinearLayout basicMemberContent = findViewById(ViewIds.basic_member_container);
        FlowPositionIndicator flowPositionIndicator = findViewById(ViewIds.flow_position_indicator);
        scrollView = findViewById(ViewIds.scroll_view);

        // The form fields are looked up inside the member container, while the join button and the
        // scroll view are looked up on the whole activity.
        firstNameField = basicMemberContent.findViewById(ViewIds.first_name);
        lastNameField = basicMemberContent.findViewById(ViewIds.last_name);
        emailField = basicMemberContent.findViewById(ViewIds.email);
        passwordField = basicMemberContent.findViewById(ViewIds.password);
        phoneNumberField = basicMemberContent.findViewById(ViewIds.phone_no);
        birthdayField = basicMemberContent.findViewById(ViewIds.birth_day);

        femaleRadio = basicMemberContent.findViewById(ViewIds.female);
        maleRadio = basicMemberContent.findViewById(ViewIds.male);

        joinNowButton = findViewById(ViewIds.join_now_button);

        underageErrorView = basicMemberContent.findViewById(ViewIds.underage_error);
        privacyLabel = basicMemberContent.findViewById(ViewIds.privacy_label);
        hearAboutUsView = basicMemberContent.findViewById(ViewIds.optional_msg);

        flowPositionIndicator.setPosition(ProviderEnrollmentStep.BASIC_INFORMATION_SCREEN.position, x2.a.b.b.a.enrollmentStepCount());
        joinNowButton.setOnClickListener(new ProviderJoinClickListener(this));
        // The join button starts disabled and is re-evaluated at the end of setup, once all fields
        // and listeners are in place.
        setButtonEnabled(joinNowButton, false);
        maleRadio.setOnCheckedChangeListener(new ProviderGenderCheckedListener(this, maleRadio));
        femaleRadio.setOnCheckedChangeListener(new ProviderGenderCheckedListener(this, femaleRadio));
        configureField(firstNameField, true, 25);
        configureField(lastNameField, true, 25);
        configureField(emailField, false, 0);
        configureField(passwordField, false, 0);

        configureField(phoneNumberField, false, 0);
        configureField(birthdayField, false, 0);

        hearAboutUsView.setHint(Html.fromHtml(getString(StringIds.how_did_you_hear_about_us)));
        hearAboutUsView.setOnClickListener(new ProviderHearAboutUsClickListener(this));

        // savedPhoneNumber is filled by restoreState from the "phone_no" entry that
        // onSaveInstanceState writes.
        setFieldText(phoneNumberField, savedPhoneNumber);
        // Runs only after every field above has been assigned.
        super.initViews();

        scrollView.setScrollViewListener(new ProviderScrollListener(this));
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ProviderFocusChangeListener(this));

        // Evaluated once here because no validity change may have fired yet, for example when the
        // phone field was just filled from saved state.
        updateJoinButtonState();

        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
        firstNameField.inputListener = new ProviderFirstNameListener(this);
        lastNameField.inputListener = new ProviderLastNameListener(this);

        // Sign-up stays locked for 24 hours after the stored lock time
        boolean enrollmentAllowed = true;
        // A stored value of 0 means no lock, so the elapsed-time check below is skipped.
        SharedPreferences sharedPreferences = CareBaseApplication.instance.getPreferences();
        long msLocked = sharedPreferences.getLong("provider_sign_up_lock_time", 0);
        if (msLocked > 0) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"));
            long currentTime = calendar != null ? calendar.getTimeInMillis() : 0;
            long msElapsed = currentTime - msLocked;
            // Integer division truncates to whole hours: locked at 10:00 and checked at 09:59 the
            // next day gives 86,340,000 ms, which is 23 hours and keeps the form locked, while
            // exactly 24 hours later gives 24 and unlocks it.
            long hrsElapsed = msElapsed / 1000L / 3600L;
            if (hrsElapsed < 24)
                enrollmentAllowed = false;
        }

        // With no active lock the lock preference is updated with false; otherwise the underage
        // message is shown and every input is disabled for this visit.
        if (enrollmentAllowed)
            updatePreference("provider_sign_up_lock_time", false);
        else {
            underageErrorView.setVisibility(View.VISIBLE);
            disableFields();
        }
    }

    @Override
    public void bindFieldListeners(final CareEditText field) {
        field.setOnValidityChangeListener(new CareEditText.OnValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValid) {
                updateJoinButtonState();
            }
        });

        if (field.getId() == ViewIds.birth_day) {
            field.textValidator = new CareEditText.TextValidator() {
                @Override
                public void validate(final int result, final String value, final int actionId, final CareEditText.ValidationCallback callback) {
                    // Waits for a complete date; "MM/dd/yyyy" is 10 characters long, as in
                    // 04/15/1990.
                    if (value.length() < 10)
                        return;
                    boolean isUserAgeUnder18 = false;
                    try {
                        isUserAgeUnder18 = DateUtil.isUnderAge(value, "MM/dd/yyyy", 18);
                        DateUtil.isUnderAge(value, "MM/dd/yyyy", 14);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Only the failing case is reported here: a date 10 years back gives
                    // isUserAgeUnder18 true and onValidated(false, "").
                    if (isUserAgeUnder18)
                        ((FieldValidationCallback)callback).onValidated(!isUserAgeUnder18, "");

                    // actionId 2 equals EditorInfo.IME_ACTION_GO, so the confirmation appears only
                    // when the user submits from the keyboard with an underage date.
                    if (isUserAgeUnder18 && actionId == 2) {
                        String dob = getFieldText(birthdayField);
                        if (dob != null && !dob.equals(""))
                            showDobConfirmation(ProviderBasicInformationActivity.this, dob);
                    }

                    if (!isUserAgeUnder18) {
                        underageErrorView.setVisibility(View.GONE);
                    }
                }
            };
        }
        if (field.getId() == ViewIds.email) {
            field.setOnServerRequestListener(new CareEditText.OnServerRequestListener() {
                @Override
                public boolean onServerRequest() {
                    // Any pending timer is cancelled and cleared first, so only one server check
                    // for the email runs at a time.
                    CountDownTimer timer = requestTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    requestTimer = null;
                    // The arguments are 750 and 250; returning true tells the field the request
                    // was handled.
                    startServerValidation(field, 150 * 5, 50 * 5);

                    return true;
                }
            });

        }

        if (field.getId() == ViewIds.first_name) {
            field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Next, Done and Go all move focus to the last name field, and returning true
                    // consumes the action so the keyboard does not act on it as well.
                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                        focusField(lastNameField);
                        return true;
                    }
                    return false;
                }
            });
        }

        if (field.getId() == ViewIds.phone_no) {
            field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Next, Done and Go move focus from the phone number to the birth date field.
                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                        focusField(birthdayField);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public String getScreenName() {
        return "Create Account";
    }

    @Override
    public ScrollView getScrollView() {
        return findViewById(ViewIds.scroll_view);
    }

    @Override
    public String getFieldLabel(int fieldId) {
        if (fieldId == ViewIds.first_name)
            return "First Name";

        if (fieldId == ViewIds.last_name)
            return "Last Name";

        if (fieldId == ViewIds.email)
            return "Email";

        if (fieldId == ViewIds.password)
            return "Password";

        if (fieldId == ViewIds.phone_no)
            return "Phone Number";

        if (fieldId == ViewIds.birth_day)
            return "Date Of Birth";

        if (fieldId == ViewIds.address)
            return "Address";

        if (fieldId == ViewIds.city_state_zip)
            return "Enter Zip";

        return "";
    }

    @Override
    public void onBackPressed() {
        // The back press is tracked before the base class handles it.
        DateUtil.trackEvent("Provider Enrollment", "Back Create Account");
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keyboard observation is tied to the same scroll view id that getScrollView returns.
        startObservingKeyboard(ViewIds.scroll_view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "phone_no", the key restoreState reads back into savedPhoneNumber.
        outState.putString("phone_no", getFieldText(phoneNumberField));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        savedPhoneNumber = savedInstanceState.getString("phone_no");
        super.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The privacy label's link text is set again on every resume.
        setLinkText(privacyLabel, StringIds.by_clicking_join_now_terms_of_use_privacy_policy);
    }

    @Override
    public void onHearAboutUsSelected() {
        // Uses referralSource, which must already be set when this is called, for both the
        // displayed text and the tracked label.
        setSelectionText(hearAboutUsView, referralSource.label);
        DateUtil.trackLabeledEvent("Provider Enrollment", "How Did You Hear About Us", referralSource.label, 0);
    }

    @Override
    public void updateJoinButtonState() {
        if (isFormValid())
            setButtonEnabled(joinNowButton, true);
        else
            setButtonEnabled(joinNowButton, false);
    }

    public final boolean isFormValid() {
        // Each check is chained with &&, so once a field fails, the later fields are not checked;
        // the birth date must pass its own validity and also be 18 or more years ago, and a
        // ParseException makes the form invalid.
        boolean valid = true;
        valid = valid && firstNameField.isValid();
        valid = valid && lastNameField.isValid();
        valid = valid && emailField.isValid();
        valid = valid && passwordField.isValid();
        valid = valid && phoneNumberField.isValid();
        try {
            valid = valid && birthdayField.isValid() && !DateUtil.isUnderAge(getFieldText(birthdayField), "MM/dd/yyyy", 18);
        } catch (ParseException e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }

    public final void disableFields() {
        // Disables the join button, both gender buttons, all six text fields and the referral
        // selector.
        setButtonEnabled(joinNowButton, false);
        maleRadio.setEnabled(false);
        femaleRadio.setEnabled(false);
        firstNameField.setEnabled(false);
        lastNameField.setEnabled(false);
        emailField.setEnabled(false);
        passwordField.setEnabled(false);
        phoneNumberField.setEnabled(false);
        birthdayField.setEnabled(false);
        hearAboutUsView.setEnabled(false);
    }

    public static void showDobConfirmation(final ProviderBasicInformationActivity host, String dob) {
        // The message is your_dob_is, then the date text, then is_this_correct, with yes and no as
        // the two buttons.
        PopoverView dialogConfirmation = DateUtil.showConfirmationDialog("", host.getString(StringIds.your_dob_is) + dob + host.getString(StringIds.is_this_correct),  StringIds.yes, StringIds.no, host);
        dialogConfirmation.positiveListener = new ProviderDobConfirmedListener(host);
        dialogConfirmation.negativeListener = new ProviderDobRejectedListener(host);
    }

    /**
     * Static entry points that let classes holding only a reference to this activity run its
     * validity check and field lock.
     */
    public static boolean checkFormValid(ProviderBasicInformationActivity activity) {
        return activity.isFormValid();
    }

    public static void lockFields(ProviderBasicInformationActivity activity) {
        activity.disableFields();
    }

    public static void launchFrom(Activity activity) {
        // Starts this screen from any activity with an empty intent, carrying no extras.
        activity.startActivity(new Intent(activity, ProviderBasicInformationActivity.class));
    }
}
