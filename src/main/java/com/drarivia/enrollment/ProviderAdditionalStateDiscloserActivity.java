/*
 * Shows a state-specific disclosure screen whose title names the provider's state. The state comes
 * from enrollment data when the user is enrolled and has it, and from the session otherwise.
 * Pressing continue logs a pet-care CTA event for enrolled pet-care providers and stamps the
 * acceptance time. It then submits the enrollment with the checkbox state and hands the result to
 * a DisclosureCallback. The acceptance date is kept across recreation and can be supplied by the
 * launcher through startWithFederalDisclosureDate.
 */
package com.drarivia.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.general.logger.EventLogger;

import app.base.BaseActivity;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import app.main.tasks.DisclosureCallback;
import app.main.ViewIds;
import app.main.LayoutIds;

import y2.x.l;

public class ProviderAdditionalStateDiscloserActivity extends BaseActivity
{
    /**
     * Null until a launcher supplies it or continue is pressed; saved and restored with the
     * instance state.
     */
    public String federalDisclosureAcceptedDate;

    /**
     * Starts the screen without the date extra, so the field reads null on first creation.
     */
    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, ProviderAdditionalStateDiscloserActivity.class);
        activity.startActivity(intent);
    }

    public static void startWithFederalDisclosureDate(Activity activity, String federalDisclosureDate)
    {
        Intent intent = new Intent(activity, ProviderAdditionalStateDiscloserActivity.class);
        intent.putExtra("FederalDisclosureAcceptedDate", federalDisclosureDate);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if(Session.getInstance().isStateDisclosurePending())
        {
            Session.getInstance().setStateDisclosurePending(true);
        }

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_provider_additional_state_discloser);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");

        if (savedInstanceState == null)
        {
            federalDisclosureAcceptedDate = getIntent().getStringExtra("FederalDisclosureAcceptedDate");
        } else
        {
            federalDisclosureAcceptedDate = savedInstanceState.getString("FederalDisclosureAcceptedDate");
        }

        findViewById(ViewIds.continue_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The event is logged only when the user is enrolled, has enrollment data and that
                // data's service is pet care; other users skip logging but still submit.
                if (EnrollmentManager.getInstance().isEnrolled())
                {
                    EnrollmentManager.ProviderEnrollmentData enrollmentData = EnrollmentManager.getInstance().providerEnrollmentData;
                    if (enrollmentData != null && enrollmentData.serviceId == app.member.ServiceType.PET_CARE)
                        EventLogger.logPetcareEnrollmentCta("disclosure", "continue");
                }

                // Overwritten on every tap, so the submitted date is always the tap-time value
                // rather than one passed by the launcher.
                federalDisclosureAcceptedDate = l.utcNow();
                // The checkbox is passed by whether it is checked.
                // DisclosureCallback receives this activity to handle the result.
                EnrollmentManager.submitEnrollment(federalDisclosureAcceptedDate, "", ((CompoundButton) findViewById(ViewIds.checkbox_fcr)).isChecked(),false, defaultCareRequestGroup(), new DisclosureCallback(ProviderAdditionalStateDiscloserActivity.this));
            }
        });

        CustomTextView title = findViewById(ViewIds.title);

        String state;
        // Enrolled users with enrollment data take the state from it, others from the session; a
        // null state would throw on the comparison below.
        if(EnrollmentManager.getInstance().isEnrolled() && EnrollmentManager.getInstance().providerEnrollmentData != null)
            state = EnrollmentManager.getInstance().providerEnrollmentData.state;
        else
            state = Session.getInstance().getState();

        // Only "OK" and "MN" become full names, with a trailing space; other codes show as stored.
        // For example, "TX" gives "For Residents of TX", while "OK" gives "For Residents of
        // Oklahoma " with the space.
        if(state.equals("OK"))
            state = "Oklahoma ";
        else if(state.equals("MN"))
            state = "Minnesota ";

        title.setText("For Residents of " + state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saved even when null, in which case the restore also yields null.
        outState.putString("FederalDisclosureAcceptedDate", federalDisclosureAcceptedDate);
        super.onSaveInstanceState(outState);
    }
}
