/*
 * Shows the introductory screening screen that comes before the background-check disclosure. Next
 * branches on provider enrollment: that flow calls openEmbeddedWebApp, while other flows launch
 * ProviderBackgroundCheckDisclosure for a result with request code 5000 and forward the three
 * stage flags. When that request returns RESULT_OK outside provider enrollment, the app switches
 * to the Home tab. The flags are saved and restored across recreation using the same keys the
 * disclosure screen reads.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.sdk.general.logger.EventLogger;

import app.core.LayoutIds;
import app.core.StringIds;
import app.core.ViewIds;
import g.a.h.b.d.ExperienceImpl;
import app.core.feature.experience.module.ExperienceModule;
import app.resources.CareBaseApplication;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import analytics.AnalyticsTracker;

import app.base.BaseActivity;
import app.base.BaseActivity;

import y2.x.l;

/**
 * Holds only the three stage flags that it forwards to the disclosure screen.
 */
public class ProviderBackgroundCheckScreening extends BaseActivity {

    public boolean showStateDisclosure;
    public boolean federalDisclosureAccepted;
    public boolean showAdditionalDisclosure;

    /**
     * Passes no extras, so outside provider enrollment all three flags start false.
     */
    public static void startScreening(BaseActivity context) {
        Intent intent = new Intent(context, ProviderBackgroundCheckScreening.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A pending refresh flag is cleared during provider enrollment before super.onCreate, as
        // on the disclosure screen.
        if (Session.current().needsRefresh() && EnrollmentManager.instance().isProviderEnrollment())
            Session.current().setNeedsRefresh(false);

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.bgc_screening);

        setTitle(StringIds.screening);

        // Guests skip automatic screen tracking and the landing impression event.
        if (Session.current().isGuest()) {
            setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
        } else {
            setOnScreenLoadAmplitudeEvent("Screen Viewed");
            AnalyticsTracker.getInstance().trackEvent("SSN Landing Page Impression", "", "", "", "", false);
        }
        hideNavigationIcon();

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            showStateDisclosure = EnrollmentManager.instance().isProviderEnrollment() ?
                    ((EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData).showStateDisclosure
                    : intent.getBooleanExtra("ShowStateDisclosure", false);
            // Unlike the other two flags, this one is always taken from the intent, even during
            // provider enrollment.
            federalDisclosureAccepted = intent.getBooleanExtra("FederalDisclosureAccepted", false);
            showAdditionalDisclosure = EnrollmentManager.instance().isProviderEnrollment() ?

                    ((EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData).showAdditionalDisclosure
                    : intent.getBooleanExtra("ShowAdditionalDisclosure", false);
        } else {
            showStateDisclosure = savedInstanceState.getBoolean("ShowStateDisclosure");
            federalDisclosureAccepted = savedInstanceState.getBoolean("FederalDisclosureAccepted");
            showAdditionalDisclosure = savedInstanceState.getBoolean("ShowAdditionalDisclosure");
        }

        TextView disclaimerDesc = (TextView) findViewById(ViewIds.disclaimer_text);
        // Provider enrollment uses a string resource; other flows use a fixed message.
        if (EnrollmentManager.instance().isProviderEnrollment()) {
            disclaimerDesc.setText(getResources().getString(StringIds.screening_disclosure_copy));
        } else {
            disclaimerDesc.setText("The safety of our community is important to all of us. That's why we run preliminary screening on all caregivers as part of the sign-up process. To continue your membership, you must agree to this on the following pages. There is no cost for this.");
        }

        findViewById(ViewIds.next).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // During provider enrollment the disclosure activity is not launched from here, so
                // onActivityResult never sees code 5000 in that flow.
                if (EnrollmentManager.instance().isProviderEnrollment()) {
                    if(l.isCaregiver()){
                        AnalyticsTracker.getInstance().trackSafetyEvent("Safety Screening Info", "Safety Screening Info", "Next-button", "Next", "SITTER", null, false);
                    }
                    EnrollmentManager.ProviderEnrollmentData data = (EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData;
                    if (data != null && data.serviceId == app.member.ServiceType.PET_CARE) {
                        EventLogger.logPetcareEnrollmentCta("screening", "");
                    }
                    x2.a.b.b.a.openEmbeddedWebApp(ProviderBackgroundCheckScreening.this, null);
                } else {
                    // Request code 5000 must match the check in onActivityResult.
                    ProviderBackgroundCheckDisclosure.startDisclosureForResult(
                            ProviderBackgroundCheckScreening.this,
                            federalDisclosureAccepted,
                            showStateDisclosure,
                            showAdditionalDisclosure, 5000);
                }

                // Sent for every Next tap, guests included; the landing CTA event below skips
                // guests.
                AnalyticsTracker.getInstance().track("Screening Flow Started");

                if (!Session.current().isGuest()) {
                    AnalyticsTracker.getInstance().trackEvent("SSN Landing Page", "", "", "cta_clicked", "Next", false);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful disclosure result with code 5000, outside provider enrollment,
        // switches to the Home tab. Any other code or a cancelled result leaves this screen as it
        // is.
        if (requestCode == 5000 && resultCode == RESULT_OK) {
            if (!EnrollmentManager.instance().isProviderEnrollment()) {
                ExperienceImpl experienceManager = CareBaseApplication.application.experience;
                ExperienceModule experienceModule = experienceManager.getModule();

                experienceModule.showTab(this, "Home", 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Outside provider enrollment the back press is consumed and nothing happens.
        if (EnrollmentManager.instance().isProviderEnrollment()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match what onCreate reads after recreation.
        outState.putBoolean("ShowStateDisclosure", showStateDisclosure);
        outState.putBoolean("FederalDisclosureAccepted", federalDisclosureAccepted);
        outState.putBoolean("ShowAdditionalDisclosure", showAdditionalDisclosure);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getScreenName() {
        // Guests get a fixed screen name; other users get the base activity's name.
        if (Session.current().isGuest()) {
           return "Safety Screening Info";
        } else {
            return super.getScreenName();
        }
    }
}
