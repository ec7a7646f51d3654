package app.main.enrollment;

import android.view.View;

import app.core.util.DateUtil;
import app.member.EnrollmentManager;

import com.drarivia.enrollment.ProviderBasicInformationActivity;

/**
 * Join on the caregiver's basic information: the caregiver's enrollment starts with what the form holds (name,
 * e-mail, password, phone, birth date, gender, where they heard of the app), and goes on at the embedded web
 * sign-up.
 */
public final class ProviderJoinClickListener implements View.OnClickListener {
    public final ProviderBasicInformationActivity activity;

    public ProviderJoinClickListener(ProviderBasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setButtonEnabled(activity.joinNowButton, false);
        DateUtil.trackEvent("Provider Enrollment", "Next Create Account");
        EnrollmentManager manager = EnrollmentManager.getInstance();
        manager.startProviderEnrollment();
        EnrollmentManager.ProviderEnrollment enrollment = manager.providerEnrollment;
        enrollment.firstName = activity.getFieldText(activity.firstNameField);
        enrollment.lastName = activity.getFieldText(activity.lastNameField);
        enrollment.email = activity.getFieldText(activity.emailField);
        enrollment.password = activity.getFieldText(activity.passwordField);
        enrollment.phoneNumber = activity.getFieldText(activity.phoneNumberField);
        enrollment.dateOfBirth = DateUtil.parseDate(activity.getFieldText(activity.birthdayField), "MM/dd/yyyy");
        enrollment.isFemale = activity.femaleRadio.isChecked();
        enrollment.howDidYouHearAboutUs = activity.referralSource != null ? activity.referralSource.code : "";
        x2.a.b.b.a.openEmbeddedWebApp(activity, null);
        activity.setButtonEnabled(activity.joinNowButton, true);
    }
}
