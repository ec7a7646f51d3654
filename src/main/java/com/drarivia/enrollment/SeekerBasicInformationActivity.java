/*
 * Builds the seeker create-account form: setupScreen sets the layout named by getLayoutId and runs
 * initViews, which looks up the views, configures the fields and wires the join button. Tapping
 * join disables it and sends the name, email and password to the server for validation, with
 * SeekerValidationCallback and SeekerValidationListener handling the reply, and submitForm later
 * enrolls the seeker and enables the button again. Every field's validity change re-evaluates the
 * join button through isFormValid, which also requires a birth date of 18 or more years ago. An
 * underage birth date submitted from the keyboard opens a message dialog through
 * showUnderAgeForDob.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarivia.common.ui.FlowPositionIndicator;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CareScrollView;

import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.main.ViewIds;
import network.ApiRequest;
import network.CareRequestGroup;
import app.member.EnrollmentManager;
import app.main.common.service.SeekerValidationCallback;
import app.main.dialog.FieldValidationCallback;
import app.main.enrollment.BaseActivity;
import app.main.enrollment.SeekerFirstNameListener;
import app.main.enrollment.SeekerEnrollmentStep;
import app.main.enrollment.SeekerFocusChangeListener;
import app.main.enrollment.SeekerLastNameListener;
import app.main.enrollment.SeekerScrollListener;
import app.main.enrollment.SeekerUnderAgeDialogListener;
import app.main.enrollment.SeekerValidationListener;
import app.core.util.DateUtil;

import java.text.ParseException;

public class SeekerBasicInformationActivity extends BaseActivity {
    public Button joinNowButton;

    @Override
    public void setupScreen() {
        // getLayoutId can be overridden to supply a different layout, and initViews below still
        // looks up the seeker view ids inside it.
        setContentView(getLayoutId());
        DateUtil.trackScreen("SeekerEnrollmentCreateAccount");
        setOnScreenLoadAmplitudeEvent("Screen Viewed");

        EnrollmentManager.getInstance().getClass();
        setTitle(StringIds.create_account);

        // Called directly here; the field listeners below are set only after it, because initViews
        // is where the fields are assigned.
        initViews();

        firstNameField.inputListener = new SeekerFirstNameListener(this);
        lastNameField.inputListener = new SeekerLastNameListener(this);

        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
    }

    @Override
    public void initViews() {
        FlowPositionIndicator flowPositionIndicator = findViewById(ViewIds.seeker_flow_position_indicator);

        LinearLayout basicMemberContent = findViewById(ViewIds.seeker_basic_container);
        scrollView = findViewById(ViewIds.seeker_basic_info_scroll_view);

        emailField = basicMemberContent.findViewById(ViewIds.email);
        passwordField = basicMemberContent.findViewById(ViewIds.password);

        firstNameField = basicMemberContent.findViewById(ViewIds.seeker_first_name);
        lastNameField = basicMemberContent.findViewById(ViewIds.seeker_last_name);
        birthdayField = basicMemberContent.findViewById(ViewIds.seeker_birthday);

        joinNowButton = findViewById(ViewIds.seeker_join_now_button);

        hearAboutUsView = basicMemberContent.findViewById(ViewIds.seeker_optional_msg);
        privacyLabel = basicMemberContent.findViewById(ViewIds.seeker_privacy_label);

        flowPositionIndicator.setPosition(SeekerEnrollmentStep.BASIC_INFORMATION_SCREEN.position, x2.a.b.b.a.enrollmentStepCount());
        joinNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled as soon as it is tapped so that repeated taps do not send duplicate
                // validation requests; submitForm enables it again.
                setButtonEnabled(joinNowButton, false);
                DateUtil.trackEvent("Seeker Enrollment", "Next Create Account");
                // Check the personal details with the server
                EnrollmentManager manager = EnrollmentManager.getInstance();
                String firstName = getFieldText(firstNameField);
                String lastName = getFieldText(lastNameField);
                String email = getFieldText(emailField);
                String password = getFieldText(passwordField);
                CareRequestGroup requestGroup = defaultCareRequestGroup();
                SeekerValidationListener listener = new SeekerValidationListener(SeekerBasicInformationActivity.this);
                // The birth date is not part of this request; it is used only later, when
                // submitForm enrolls the seeker.
                ApiRequest request = new ApiRequest("enroll/seeker/validate/personal", 0);
                request.addParam("firstName", firstName);
                request.addParam("lastName", lastName);
                request.addParam("email", email);
                request.addParam("password", password);
                // The reply goes to SeekerValidationCallback, which holds the enrollment manager
                // and a listener tied to this activity.
                request.execute(requestGroup, new SeekerValidationCallback(manager, listener));
            }
        });
        hearAboutUsView.setHint(Html.fromHtml(getString(StringIds.how_did_you_hear_about_us)));
        passwordField.setHint(Html.fromHtml(getString(StringIds.password_min_6_chars)));
        hearAboutUsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current referralSource, which may still be null before any choice has
                // been made.
                showHearAboutUsOptions(referralSource);
            }
        });

        setButtonEnabled(joinNowButton, false);
        configureField(firstNameField, true, 25);
        configureField(lastNameField, true, 25);
        configureField(emailField, false, 0);
        configureField(passwordField, false, 0);

        configureField(birthdayField, false, 10);

        // A TextView keeps one editor action listener, so for the first name field whichever of
        // this listener and the one set in bindFieldListeners is attached later replaces the
        // other.
        bindScrollOnDone(firstNameField);
        bindScrollOnDone(lastNameField);
        bindScrollOnDone(emailField);
        bindScrollOnDone(passwordField);
        bindScrollOnDone(birthdayField);

        bindScrollOnDone(firstNameField);
        bindScrollOnDone(lastNameField);
        bindScrollOnDone(emailField);
        bindScrollOnDone(passwordField);
        bindScrollOnDone(birthdayField);

        // Runs after every field and the join button have been assigned and configured.
        super.initViews();

        scrollView.setScrollViewListener(new SeekerScrollListener(this));
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new SeekerFocusChangeListener(this));

        updateJoinButtonState();
    }

    @Override
    public void bindFieldListeners(final CareEditText field) {
        field.setOnValidityChangeListener(new CareEditText.OnValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValid) {
                updateJoinButtonState();
            }
        });

        if (field.getId() == ViewIds.email) {
            field.setOnServerRequestListener(new CareEditText.OnServerRequestListener() {
                @Override
                public boolean onServerRequest() {
                    // Clears any pending timer before starting a new email check with the
                    // arguments 750 and 250.
                    CountDownTimer timer = requestTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    requestTimer = null;
                    startServerValidation(field, 150 * 5, 50 * 5);

                    return true;
                }
            });
        }

        if (field.getId() == ViewIds.seeker_birthday) {
            field.textValidator = new CareEditText.TextValidator() {
                @Override
                public void validate(final int result, final String value, final int actionId, final CareEditText.ValidationCallback callback) {
                    // Waits for a full MM/dd/yyyy date of 10 characters before parsing.
                    if (value.length() < 10)
                        return;
                    boolean isUserAgeUnder18 = false;
                    try {
                        isUserAgeUnder18 = DateUtil.isUnderAge(value, "MM/dd/yyyy", 18);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    ((FieldValidationCallback)callback).onValidated(!isUserAgeUnder18, "");

                    // actionId 2 is EditorInfo.IME_ACTION_GO, so the under-age dialog appears only
                    // when the user submits an underage date from the keyboard.
                    if (isUserAgeUnder18 && actionId == 2) {
                        String dob = getFieldText(birthdayField);
                        if (dob != null && !dob.equals(""))
                            showUnderAgeForDob(SeekerBasicInformationActivity.this, dob);
                    }
                }
            };
        }

        if (field.getId() == ViewIds.seeker_first_name) {
            field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Next, Done and Go move focus from the first name to the last name field, and
                    // returning true consumes the action.
                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                        focusField(lastNameField);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public ScrollView getScrollView() {
        return findViewById(ViewIds.seeker_basic_info_scroll_view);
    }

    @Override
    public String getFieldLabel(int fieldId) {
        if (fieldId == ViewIds.seeker_first_name)
            return "First Name";

        if (fieldId == ViewIds.seeker_last_name)
            return "Last Name";

        if (fieldId == ViewIds.email)
            return "Email";

        if (fieldId == ViewIds.password)
            return "Password";

        if (fieldId == ViewIds.seeker_birthday)
            return "Date Of Birth";

        if (fieldId == ViewIds.address)
            return "Address";

        if (fieldId == ViewIds.city_state_zip)
            return "Enter Zip";

        return "";
    }

    @Override
    public void onBackPressed() {
        // Tracked before the base class handles the back press.
        DateUtil.trackEvent("Seeker Enrollment", "Back Create Account");
        super.onBackPressed();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setLinkText(privacyLabel, StringIds.by_clicking_next_terms_of_use_privacy_policy);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same scroll view id as getScrollView.
        startObservingKeyboard(ViewIds.seeker_basic_info_scroll_view);
    }

    @Override
    public void updateJoinButtonState() {
        if (isFormValid())
            setButtonEnabled(joinNowButton, true);
        else
            setButtonEnabled(joinNowButton, false);
    }

    @Override
    public void onHearAboutUsSelected() {
        // Both the displayed text and the tracked event label come from the referralSource already
        // chosen.
        setSelectionText(hearAboutUsView, referralSource.label);
        DateUtil.trackLabeledEvent("Seeker Enrollment", "How Did You Hear About Us", referralSource.label, 0);
    }

    public int getLayoutId() {
        return LayoutIds.seeker_basic_information_activity;
    }

    public final void bindScrollOnDone(final EditText editText) {
        // On Next the scroll view scrolls so that this field's bottom edge sits at the top of the
        // visible area; returning false lets the keyboard's own Next handling, such as moving
        // focus, still run.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    CareScrollView sv = findViewById(ViewIds.seeker_basic_info_scroll_view);
                    sv.smoothScrollTo(0, editText.getBottom());
                }

                return false;
            }
        });
    }

    public final void showUnderAgeDialog() {
        // The dismiss listener receives this activity, so closing the message hands control back
        // to it.
        DateUtil.showMessageDialog("", getString(StringIds.under_age_seeker_msg), SeekerBasicInformationActivity.this).dismissListener = new SeekerUnderAgeDialogListener(this);
    }

    public void submitForm() {
        // An empty source code is sent when no referral option was chosen.
        String atSource = referralSource != null ? referralSource.code : "";
        // Reformats the birth date from MM/dd/yyyy to yyyy-MM-dd'T'HH:mm, so 04/15/1990 begins
        // 1990-04-15T followed by the parsed time of day.
        String dob = DateUtil.formatDate(DateUtil.parseDate(getFieldText(birthdayField), "MM/dd/yyyy"), "yyyy-MM-dd'T'HH:mm");
        EnrollmentManager.enrollSeeker(getFieldText(firstNameField), getFieldText(lastNameField), getFieldText(emailField), getFieldText(passwordField), dob, atSource);
        x2.a.b.b.a.openEmbeddedWebApp(this, null);
        // Re-enables the join button that its click handler disabled.
        setButtonEnabled(joinNowButton, true);
    }

    public boolean isFormValid() {
        // The same chained check as the provider form but without a phone field: each field must
        // be valid, the birth date 18 or more years ago, and a parse failure makes the form
        // invalid.
        boolean valid = true;
        valid = valid && firstNameField.isValid();
        valid = valid && lastNameField.isValid();
        valid = valid && emailField.isValid();
        valid = valid && passwordField.isValid();
        try {
            valid = valid && birthdayField.isValid() && !DateUtil.isUnderAge(getFieldText(birthdayField), "MM/dd/yyyy", 18);
        } catch (ParseException e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }

    public static void showUnderAgeForDob(SeekerBasicInformationActivity host, String dob) {
        // The dialog text is fixed, so the date passed in does not change what is shown.
        host.showUnderAgeDialog();
    }

    public static void launchFrom(app.base.BaseActivity activity) {
        // Accepts an app.base.BaseActivity as the starting screen and starts this one with an
        // empty intent.
        activity.startActivity(new Intent(activity, SeekerBasicInformationActivity.class));
    }
}
