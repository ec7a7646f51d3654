/*
 * Lets a user pick a care type for a new job posting, behind a gate. onCreate shows the gate
 * dialog unless the session is logged in, is a provider session, or a gate was already passed;
 * otherwise, or once onGateResult reports a pass, showVerticalPicker places VerticalPickerFragment
 * in the container. The fragment adds touch feedback to each care-type tile and, on release, logs
 * analytics and opens either the post-a-job flow or JobActivity, both with request code 100. A
 * successful result for that code is passed back to this activity's caller, the activity closes,
 * and the gate launcher may start. jobUpdateNotification and isGated survive recreation through
 * the saved-state bundle.
 */
package com.drarivia.prematch.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.postajob.PostAJobActivity;

import careapp.core.auth.gate.GateLauncher;
import careapp.core.main.data.Accounts;
import careapp.core.main.data.Accounts.Account;
import careapp.core.main.data.Accounts.SeekerAccount;
import careapp.core.main.data.Jobs;
import g.a.a.w.Session;
import com.drarivia.sdk.models.JobCategory;
import analytics.AnalyticsTracker;
import app.care.core.data.network.Severity;
import app.base.BaseActivity;
import app.core.util.DateUtil;
import careapp.core.sdk.experience.api.CareSdkExperience;
import com.drarivia.android.careview.R;
import careapp.core.seeker.gate.GateDialog;
import careapp.core.seeker.gate.GateListener;

import java.util.HashMap;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class JobPickerActivity extends BaseActivity implements GateListener {
    /**
     * Must be hosted by JobPickerActivity: onTouch casts the host to read jobUpdateNotification,
     * and onCreateView casts it to BaseActivity for the request group.
     */
    public static class VerticalPickerFragment extends Fragment implements View.OnTouchListener {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = null;
            view = inflater.inflate(R.layout.jobpicker_fragment, container, false);
            if (view != null) {
                ((LinearLayout) view.findViewById(R.id.child_care_layout)).setOnTouchListener(this);
                ((LinearLayout) view.findViewById(R.id.special_needs_layout)).setOnTouchListener(this);
                // The backup-care tile is shown, and made touchable, only for a seeker account
                // with backup care or pet care enabled.
                final LinearLayout backupCareLayout = (LinearLayout) view.findViewById(R.id.backup_care_layout);
                // With no cached account the visibility is decided later in the fetch callback; on
                // a failed fetch or a non-seeker account that callback leaves the tile as
                // inflated.
                Account account = Session.getInstance().getAccount();
                if (account == null) {
                    // When the session cannot fetch an account, the tile is hidden at once.
                    if (Session.getInstance().canFetchAccount()) {
                        Accounts.fetch(
                                ((BaseActivity) getActivity()).defaultCareRequestGroup(),
                                new Accounts.AccountCallback() {
                                    @Override
                                    public void onResult(Account account, Severity severity, String error) {
                                        if (severity == Severity.OK && account instanceof SeekerAccount) {
                                            SeekerAccount seekerAccount = (SeekerAccount) account;
                                            if (seekerAccount.backupCareEnabled || seekerAccount.petCareEnabled) {
                                                backupCareLayout.setVisibility(View.VISIBLE);
                                                // The listener must be the fragment itself, because
                                                // inside the anonymous callback "this" would be the
                                                // callback object.
                                                backupCareLayout.setOnTouchListener(VerticalPickerFragment.this);
                                            }
                                            else {
                                                backupCareLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                });
                    }
                    else {
                        backupCareLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    if (account instanceof SeekerAccount) {
                        SeekerAccount seekerAccount = (SeekerAccount) account;
                        if (seekerAccount.backupCareEnabled || seekerAccount.petCareEnabled) {
                            backupCareLayout.setVisibility(View.VISIBLE);
                            backupCareLayout.setOnTouchListener(this);
                        }
                        else {
                            backupCareLayout.setVisibility(View.GONE);
                        }
                    }
                    else {
                        backupCareLayout.setVisibility(View.GONE);
                    }
                }
                ((LinearLayout) view.findViewById(R.id.tutoring_layout)).setOnTouchListener(this);
                ((LinearLayout) view.findViewById(R.id.senior_care_layout)).setOnTouchListener(this);
                ((LinearLayout) view.findViewById(R.id.pet_care_layout)).setOnTouchListener(this);
                //Weekend Pet Sitter verticalSelection
                ((LinearLayout) view.findViewById(R.id.weekend_care_layout)).setOnTouchListener(this);
                ((LinearLayout) view.findViewById(R.id.house_keeper_layout)).setOnTouchListener(this);
                ((LinearLayout) view.findViewById(R.id.errands_layout)).setOnTouchListener(this);
            }
            return view;
        }

        /**
         * Returns true for every action so the whole gesture is consumed; consuming ACTION_DOWN is
         * what keeps the later CANCEL and UP events coming to this view.
         */
        public boolean onTouch(View v, MotionEvent event) {
            Animation scale;

            // Each tile is expected to hold child views tagged "image" and "text"; the animations
            // run on the image and the colour change on the text.
            ImageView image = (ImageView) v.findViewWithTag("image");

            // DOWN highlights the label and shrinks the image to 90% around its centre; CANCEL
            // restores it. Both fall through to the shared animation start at the end.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((CustomTextView) v.findViewWithTag("text")).setTextColor(getResources().getColor(
                        R.color.booking_accepted));
                scale = new ScaleAnimation(1f, .9f, 1f, .9f, Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
            }
            else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                ((CustomTextView) v.findViewWithTag("text")).setTextColor(getResources().getColor(
                        R.color.navigation_item_text_color));

                scale = new ScaleAnimation(.9f, 1.0f, .9f, 1.0f, Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                // We completed another animation (release the button) before starting a new one (navigate away)
                ((CustomTextView) v.findViewWithTag("text")).setTextColor(getResources().getColor(
                        R.color.navigation_item_text_color));

                // fillAfter keeps the image at full size after the 100 ms release animation, so it
                // does not snap back to the shrunken state.
                Animation releaseAnim = new ScaleAnimation(.9f, 1.0f, .9f, 1.0f, Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);

                releaseAnim.setDuration(100);
                releaseAnim.setFillAfter(true);
                image.startAnimation(releaseAnim);

                String screenName = null;
                String vertical = null;

                Intent intent = new Intent(getActivity(), JobActivity.class);
                // Passes the host's jobUpdateNotification on to JobActivity, but this intent is
                // used only when the seeker-view check below fails.
                intent.putExtra("job_update_notification", ((JobPickerActivity)getActivity()).jobUpdateNotification);

                DateUtil.trackEvent("Job Picker", "Button clicked", "Job Selection", 0);
                String jobType = null;
                // Each of the nine registered tiles sets the job type, the analytics names and the
                // job_type extra, and records a screen view.
                if (v.getId() == R.id.child_care_layout) {
                    jobType = "CHILDCARE";
                    screenName = "Child Care";
                    vertical = "Child Care";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else if (v.getId() == R.id.special_needs_layout) {
                    vertical = "SpecialNeeds";
                    jobType = "SPCLNEEDS";
                    screenName = "SpecialNeeds";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else if (v.getId() == R.id.tutoring_layout) {
                    vertical = "Tutoring";
                    jobType = "TUTORINGX";
                    screenName = "Tutoring";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else if (v.getId() == R.id.senior_care_layout) {
                    vertical = "SeniorCare";
                    jobType = "SENIRCARE";
                    screenName = "SeniorCare";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else if (v.getId() == R.id.weekend_care_layout) {
                    vertical = " Weekend Pet Care";
                    jobType = "WEEKEND_PETCAREXX";
                    screenName = "Weekend Pet Care";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackEvent("Job Picker Screen", "Button clicked", "Weekend Petsitter Selected", 0);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else if (v.getId() == R.id.pet_care_layout) {
                    vertical = "Pet Care";
                    jobType = "PETCAREXX";
                    screenName = "Pet Care";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else if (v.getId() == R.id.house_keeper_layout) {
                    vertical = "Housekeeping";
                    jobType = "HOUSEKEEP";
                    screenName = "Housekeeping";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else if (v.getId() == R.id.errands_layout) {
                    vertical = " Errands and Odd Jobs";
                    jobType = "CAREGIGSX";
                    screenName = "Errands&OddJobs";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else if (v.getId() == R.id.backup_care_layout) {
                    vertical = "Backup Care";
                    jobType = "CARE_ON_CALL";
                    screenName = "Backup Care";
                    intent.putExtra("job_type", jobType);
                    DateUtil.trackScreen("SeekerPostAJob/" + screenName);
                }
                else {
                    // Only the nine tile layouts get this listener, so any other view id reaching
                    // here throws.
                    throw new RuntimeException("Wrong Type");
                }

                DateUtil.trackEvent("Post a Job", "Vertical Selection", vertical, 0);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                // The vertical name is taken from the job type, while the subvertical property
                // carries the tile's own display label.
                String verticalName = Jobs.verticalOf(jobType);
                HashMap properties = new HashMap();
                properties.put("screen_name", "PAJ Vertical Selection");
                properties.put("job_flow", "Nth Day");
                properties.put("job_step", "Vertical");
                properties.put("vertical", verticalName);
                properties.put("subvertical", vertical);
                analyticsTracker.trackEvent("Job Posted", properties);

                // Both paths use request code 100, which is the only code the host's
                // onActivityResult handles.
                if (Jobs.shouldShowSeekerView(Jobs.verticalOf(jobType), Jobs.categoryOf(jobType))) {
                    PostAJobActivity.Companion.launch(getActivity(), Jobs.verticalOf(jobType),
                            JobCategory.Factory.jobCategory(Jobs.categoryOf(jobType)),
                            100);
                }
                else {
                    // The intent built above, with its job_type and job_update_notification
                    // extras, is used only on this path.
                    JobActivity.startForResult(getActivity(), intent, 100);
                }
                return true;
            }
            else {
                // Actions other than DOWN, CANCEL and UP, such as moves, are consumed without any
                // animation.
                return true;
            }

            // Reached only from DOWN or CANCEL, the two branches that assign scale.
            scale.setDuration(100);
            scale.setFillAfter(true);
            image.startAnimation(scale);

            return true;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps the fragment instance across configuration changes instead of recreating it.
            setRetainInstance(true);
        }

        public void onStart() {
            super.onStart();
        }
    }

    /**
     * Shared as both the launch intent extra and the saved-state key.
     */
    private static final String JOB_UDPATE_NOTIFICATION = "job_update_notification";
    private static final String IS_GATED = "is_gated";
    public boolean jobUpdateNotification;
    /**
     * Starts true, so a fresh user who is not logged in and has no provider session sees the gate;
     * it becomes false once the gate is bypassed or passed.
     */
    public boolean isGated = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jobpicker_activity);

        if (savedInstanceState != null) {
            jobUpdateNotification = savedInstanceState.getBoolean(JOB_UDPATE_NOTIFICATION, false);
            // A restored false skips the gate again after recreation, since the condition below
            // treats !isGated as a pass.
            isGated = savedInstanceState.getBoolean(IS_GATED, true);
        } else {
            jobUpdateNotification = getIntent().getBooleanExtra(JOB_UDPATE_NOTIFICATION, false);
        }

        // Any of the three conditions clears isGated so that the saved state records the pass.
        if (Session.getInstance().isLoggedIn() || Session.getInstance().isProviderSession() || !isGated) {
            isGated = false;
            showVerticalPicker();
        } else {
            setTitle("");
            // The title stays hidden while the gate dialog is up; showVerticalPicker makes it
            // visible again.
            findViewById(R.id.title).setVisibility(View.GONE);
            GateDialog gateFragment = new GateDialog();
            gateFragment.show(getSupportFragmentManager(), "paj_gate");
        }
    }

    /**
     * Replaces, rather than adds, the fragment so repeated calls leave a single picker in the
     * container.
     */
    public final void showVerticalPicker() {
        setTitle(R.string.activityTitle_jobPicker);
        findViewById(R.id.title).setVisibility(View.VISIBLE);

        this.setOnScreenLoadAmplitudeEvent("Screen Viewed");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, new VerticalPickerFragment(), "vertical_picker");
        ft.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from either posting path counts; a cancel with code 100 leaves
        // the picker open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Forwards the child's result and data unchanged to whoever launched this picker.
            setResult(resultCode, data);
            finish();
            // finish() only schedules the close, so the gate launch below still runs from this
            // activity, with request code 4000.
            if (Session.getInstance().needsGateLaunch()) {
                ((CareApplication) getApplication()).careSdkExperience.gateLauncher().launchGate(
                        this, 4000);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before the super call, both flags are restored by onCreate.
        outState.putBoolean(JOB_UDPATE_NOTIFICATION, jobUpdateNotification);
        outState.putBoolean(IS_GATED, isGated);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onGateResult(boolean passedGate) {
        //if gate didn't pass, we don't allow user to proceed
        isGated = !passedGate;
        // A pass shows the picker; a failed gate closes the screen, and isGated stays true for any
        // later recreation.
        if (passedGate) {
            showVerticalPicker();
        }
        else {
            finish();
        }
    }

    /**
     * Starts the picker without a result and without the job_update_notification extra, so it
     * reads as false.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, JobPickerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Used from a fragment so the result returns to that fragment's onActivityResult with the
     * given code.
     */
    public static void launchForResultFromFragment(
            Fragment fragment, boolean jobUpdateNotification, int code) {

        Intent intent = new Intent(fragment.getActivity(), JobPickerActivity.class);
        intent.putExtra(JOB_UDPATE_NOTIFICATION, jobUpdateNotification);
        fragment.startActivityForResult(intent, code);
    }

    /**
     * Same as the fragment variant, but the result returns to the calling activity.
     */
    public static void launchForResult(
            Activity activity, boolean jobUpdateNotification, int code) {

        Intent intent = new Intent(activity, JobPickerActivity.class);
        intent.putExtra(JOB_UDPATE_NOTIFICATION, jobUpdateNotification);
        activity.startActivityForResult(intent, code);
    }
}
