/*
 * Runs the add-photo step of enrollment around a hosted PhotoViewerFragment. The fragment's select
 * and unselect callbacks flip photoAdded and selectedPhotoUrl, and these in turn switch the header
 * texts and turn the next button into a Next or a Skip button. The button's click handler chooses
 * skip or upload by comparing its own text with the upper-cased skip string, records the choice in
 * preferences and analytics, then stores selectedPhotoUrl on the Session. memberId, photoAdded,
 * selectedPhotoUrl and the fragment are saved in onSaveInstanceState and read back in onCreate.
 * Screen and enrollment event names depend on the client type, SITTER or SEEKER.
 */
package com.drarivia.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarivia.common.ui.FlowPositionIndicator;
import com.drarivia.sdk.general.logger.EventLogger;

import app.main.ViewIds;
import app.main.LayoutIds;
import app.main.StringIds;
import app.res.AdditionalPetType;
import app.resources.CareBaseApplication;
import app.base.BaseActivity;
import com.app.core.ui.base.PhotoGuide;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import analytics.AnalyticsTracker;
import app.ui.PhotoViewerFragment;
import app.main.enrollment.ProviderEnrollmentStep;
import app.main.enrollment.SeekerEnrollmentStep;
import app.core.util.DateUtil;
import app.common.lang.util.Aux;
import app.member.MemberType;
import app.member.SessionState;

import y2.x.l;

public class AddPhotoActivity extends BaseActivity implements PhotoViewerFragment.Listener {

    /**
     * The fragment manager holds this fragment under the tag "HeadlessFragmentTag", and the field
     * is only a reference to it.
     */
    public PhotoViewerFragment photoViewerFragment;
    public boolean photoAdded;
    /**
     * Changes together with photoAdded in the callbacks, and holds "" while no photo is chosen.
     */
    public String selectedPhotoUrl = "";
    /**
     * Taken from SessionState on a fresh start or from the bundle on restore, then passed to a
     * newly created fragment.
     */
    public int memberId;

    /**
     * Only a provider enrollment for pet care changes the button's visibility. In every other case
     * the call does nothing and the button keeps its current state.
     */
    public final void setNextButtonVisibility(int visibility) {
        Button button = (Button) findViewById(ViewIds.photo_next_button);
        EnrollmentManager enrollmentManager = EnrollmentManager.getInstance();
        if (enrollmentManager.hasEnrollment() && enrollmentManager.enrollmentType == MemberType.PROVIDER &&
                ((EnrollmentManager.ProviderEnrollmentData) enrollmentManager.enrollment).serviceId == EnrollmentManager.ServiceId.PET_CARE) {
            button.setVisibility(visibility);
        }
    }

    @Override
    public void onPhotoSelected(int index) {
        photoAdded = true;
        // The index comes from the fragment callback and addresses the fragment's own photos list.
        selectedPhotoUrl = photoViewerFragment.photos.get(index).imageURL;
        TextView addPhotoHeader = (TextView) findViewById(ViewIds.enrollment_addPhotoHeader);
        addPhotoHeader.setText(Html.fromHtml(getString(StringIds.tap_to_change_photo_caps)));
        // Must come after photoAdded is set, because refreshHeaderLabel reads it.
        refreshHeaderLabel();
        setNextButtonLabel(StringIds.next);
        setNextButtonVisibility(View.VISIBLE);
        logEnrollmentEvent("Add Photo");
    }

    @Override
    public void onPhotoUnselected(int index) {
        photoAdded = false;
        TextView addPhotoHeader = (TextView) findViewById(ViewIds.enrollment_addPhotoHeader);
        addPhotoHeader.setText(Html.fromHtml(getString(StringIds.tap_to_add_photo_caps)));
        refreshHeaderLabel();
        // The Skip label is what sends the click handler into its skip branch.
        setNextButtonLabel(StringIds.action_skip);
        setNextButtonVisibility(View.GONE);
        // Cleared so that a later click stores an empty URL on the Session.
        selectedPhotoUrl = "";
    }

    /**
     * Picks the label in this order: a photo is added, then the client is a seeker, then the
     * client is a sitter. Any other client type leaves the current text unchanged.
     */
    public final void refreshHeaderLabel() {
        TextView headerLabel = (TextView) findViewById(ViewIds.enrollment_photoLabelHeader);
        int resId = 0;
        if (photoAdded) {
            resId = StringIds.enrollment_addedPhotoLabel;
        } else if (Aux.isClientType("SEEKER")) {
            // The preference reads as false when it was never written.
            if (CareBaseApplication.getPreferences().getBoolean("EnrollmentManager.isJobPosted", false)) {
                resId = StringIds.add_photo_label_seeker_with_job;
            } else {
                resId = StringIds.add_photo_label_seeker_without_job;
            }
        } else if (Aux.isClientType("SITTER")) {
            resId = StringIds.add_photo_label_provider;
        } else {
            return;
        }
        headerLabel.setText(resId);
    }

    public void onCreate(Bundle savedInstanceState) {
        int nextLabelResId;
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.add_photo_activity);
        setTitle(StringIds.activityTitle_addPhoto);
        this.setOnScreenLoadAmplitudeEvent(Session.getInstance().isProviderSession() ? "SkipAmplitudeScreenTracking" : "Screen Viewed");

        Fragment fragment;
        if (savedInstanceState == null) {
            memberId = ((SessionState) SessionState.getInstance()).getMemberId();
            // On a fresh start the fragment manager may already hold the fragment under its tag.
            // On restore it comes from the key written in onSaveInstanceState.
            fragment = getSupportFragmentManager().findFragmentByTag("HeadlessFragmentTag");
        } else {
            memberId = savedInstanceState.getInt("memberId");
            photoAdded = savedInstanceState.getBoolean("photoAdded");
            selectedPhotoUrl = savedInstanceState.getString("selectedPhotoUrl", "");
            fragment = getSupportFragmentManager().getFragment(savedInstanceState, PhotoViewerFragment.class.getName());
        }
        photoViewerFragment = (PhotoViewerFragment) fragment;
        if (photoViewerFragment == null) {
            photoViewerFragment = new PhotoViewerFragment(memberId, true,
                    AdditionalPetType.photoviewer_empty_view_white, true, true, false);
            // It is added under the same tag that the fresh-start lookup searches, so a later
            // lookup finds it.
            getSupportFragmentManager().beginTransaction().add(ViewIds.photoViewerRoot,
                    photoViewerFragment, "HeadlessFragmentTag").commit();
        }
        TextView addPhotoHeader = (TextView) findViewById(ViewIds.enrollment_addPhotoHeader);
        RelativeLayout helpBulbLayout = (RelativeLayout) findViewById(ViewIds.help_bulb_layout);
        final Button nextButton = (Button) findViewById(ViewIds.photo_next_button);
        TextView help_bulb_text = (TextView) findViewById(ViewIds.help_bulb_text);
        // Initial texts follow the restored photoAdded value, so a restored selection shows Next
        // rather than Skip.
        if (photoAdded) {
            addPhotoHeader.setText(StringIds.tap_to_change_photo_caps);
            nextLabelResId = StringIds.next;
        } else {
            addPhotoHeader.setText(StringIds.tap_to_add_photo_caps);
            nextLabelResId = StringIds.action_skip;
        }
        setNextButtonLabel(nextLabelResId);
        refreshHeaderLabel();
        help_bulb_text.setText(Html.fromHtml(getString(StringIds.tips)));
        helpBulbLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddPhotoActivity.trackEvent(AddPhotoActivity.this, "Tips Photo");
                PhotoGuide.show(AddPhotoActivity.this , "GreatPhoto.txt");
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Relies on setNextButtonLabel upper-casing its text. A label set from action_skip
                // therefore matches here, and any other formatting would send a skip down the
                // upload branch.
                if (nextButton.getText().toString().equals(AddPhotoActivity.this.getString(StringIds.action_skip).toUpperCase())) {
                    // commit writes synchronously. The per-user flag below, set only for caregiver
                    // provider sessions, is written with apply instead.
                    SharedPreferences.Editor preferenceEdit = CareBaseApplication.getPreferences().edit();
                    preferenceEdit.putBoolean("EnrollmentManager.photoSkipped", true);
                    preferenceEdit.commit();
                    AddPhotoActivity.trackEvent(AddPhotoActivity.this, "Photo Skip");
                    if (l.isCaregiver() && Session.getInstance().isProviderSession()) {
                        SharedPreferences.Editor prefs = CareBaseApplication.getPreferences().edit();
                        prefs.putBoolean("EnrollmentManager.photoSkipped." + Session.getInstance().getUserId(), true);
                        prefs.apply();
                        AnalyticsTracker.getInstance().logSkipEvent("Your Profile Photo", "Photo", "Skip", "Skip",
                                "SITTER", null, false);
                    }
                } else {
                    AddPhotoActivity.trackEvent(AddPhotoActivity.this, "Photo Upload");
                    EnrollmentManager.ProviderEnrollment enrollment = EnrollmentManager.getInstance().enrollment;
                    // Only pet-care provider enrollments log this extra call-to-action event.
                    if (enrollment != null && (enrollment instanceof EnrollmentManager.ProviderEnrollmentData)) {
                        EnrollmentManager.ProviderEnrollmentData enrollmentData = (EnrollmentManager.ProviderEnrollmentData) enrollment;
                        if (enrollmentData.serviceId == EnrollmentManager.ServiceId.PET_CARE) {
                            EventLogger.logPetcareEnrollmentCta("photo", "");
                        }
                    }
                }
                // Both branches reach this point, so the Session gets the current URL whether the
                // user skipped or uploaded.
                Session.getInstance().setPhotoUrl(AddPhotoActivity.this.selectedPhotoUrl);
                x2.a.b.b.a.openEmbeddedWebApp(AddPhotoActivity.this, null);
            }
        });
        hideNavigationIcon();
        // The button starts hidden for pet-care provider enrollments, and onPhotoSelected shows it
        // again.
        setNextButtonVisibility(View.GONE);
        FlowPositionIndicator flowPositionIndicator = (FlowPositionIndicator) findViewById(ViewIds.photo_flow_position_indicator);

        int trackingName;
        // The step position comes from the provider or the seeker step enum, depending on the
        // enrollment type.
        if (EnrollmentManager.getInstance().enrollmentType == MemberType.PROVIDER) {
            trackingName = ProviderEnrollmentStep.PHOTO_UPLOAD_SCREEN.position;
        } else {
            trackingName = SeekerEnrollmentStep.PHOTO_UPLOAD_SCREEN.position;
        }
        flowPositionIndicator.setPosition(trackingName, x2.a.b.b.a.enrollmentStepCount());
    }

    /**
     * Starts the screen with no extras, because onCreate reads its state from SessionState.
     */
    public static void launch(final Activity activity) {
        Intent intent = new Intent(activity, AddPhotoActivity.class);
        activity.startActivity(intent);
    }

    public void onStart() {
        super.onStart();
        if (Aux.isClientType("SITTER")) {
            DateUtil.trackScreen("ProviderEnrollmentPhoto");
        } else if (Aux.isClientType("SEEKER")) {
            DateUtil.trackScreen("SeekerEnrollmentPhoto");
        }
    }

    /**
     * A static wrapper so the anonymous listeners can log through the activity.
     */
    public static void trackEvent(AddPhotoActivity addPhotoActivity, String event) {
        addPhotoActivity.logEnrollmentEvent(event);
    }

    /**
     * For example, a SITTER client with "Photo Skip" passes the prefix "Provider Enrollment " and
     * the event separately. Other client types log nothing.
     */
    public final void logEnrollmentEvent(String event) {
        String prefix;
        if (Aux.isClientType("SITTER")) {
            prefix = "Provider Enrollment ";
        } else if (Aux.isClientType("SEEKER")) {
            prefix = "Seeker Enrollment ";
        } else {
            return;
        }
        DateUtil.trackEvent(prefix, event);
    }

    /**
     * The upper-casing must match the skip comparison in the click handler.
     */
    public final void setNextButtonLabel(int value) {
        ((Button) findViewById(ViewIds.photo_next_button)).setText(getString(value).toUpperCase());
    }

    public void onBackPressed() {
        logEnrollmentEvent("Back Picture");
        super.onBackPressed();
    }

    /**
     * These keys must match those read in onCreate, and the fragment is stored under the same
     * class-name key that getFragment uses.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("memberId", memberId);
        bundle.putBoolean("photoAdded", photoAdded);
        bundle.putString("selectedPhotoUrl", selectedPhotoUrl);
        getSupportFragmentManager().putFragment(bundle, PhotoViewerFragment.class.getName(), photoViewerFragment);
    }
}
