package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drarivia.prematch.ui.JobMiniProfileFragment;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.JobRequests;

import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import compat.BundleUtils;

import java.util.HashMap;
import java.util.Map;

import com.drarivia.prematch.ui.payfi.PayFiEducationActivity;
import com.drarivia.scheduling.ui.timeTracking.view.EditTimeSheetEventActivity;
import com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity;
import com.drarivia.sdk.caremodules.OnboardingStep;
import com.drarivia.scheduling.ui.timeTracking.view.ScheduleSuccessActivity;

import res.Ids;

/**
 * The click (and posted) actions of several screens, told apart by kind. Time sheet day editor:
 * 0 closes, 1 keeps the notes and shows the success page, 2 takes the day off the time sheet and
 * hands the sheet back. Schedule success page: 10 writes an e-mail about the schedule. Schedule setup: 0 is Next, 1
 * skips (scheduleSetup).
 * Job header (JobMiniProfileFragment): 1 is the open/closed toggle (toggleJob), 4 the answer of the screen its
 * launcher opened (onActivityResult).
 */
public final class ActionClickListener implements View.OnClickListener, Runnable, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object host;

    public ActionClickListener(EditTimeSheetEventActivity activity, int kind) {
        this.host = activity;
        this.kind = kind;
    }

    public ActionClickListener(ScheduleSuccessActivity activity, int kind) {
        this.host = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public void run() {
        if (host instanceof JobMiniProfileFragment) {
            toggleJob((JobMiniProfileFragment) host);
            return;
        }
        if (host instanceof OnBoardingScheduleActivity) {
            scheduleSetup((OnBoardingScheduleActivity) host);
            return;
        }
        switch (kind) {
            case 0: {
                ((Activity) host).finish();
                break;
            }
            case 1: {
                EditTimeSheetEventActivity activity = (EditTimeSheetEventActivity) host;
                activity.event.notes = ((EditText) activity.findViewById(Ids.notes_view)).getText().toString();
                EditTimeSheetEventActivity.showEditSuccess(activity);
                break;
            }
            case 2: {
                if (host instanceof PayFiEducationActivity) { // the pay-per-apply education's call to action: read, it closes
                    ((Activity) host).finish();
                    break;
                }
                EditTimeSheetEventActivity activity = (EditTimeSheetEventActivity) host;
                activity.timeSheet.entries.remove(activity.eventIndex);
                Intent intent = new Intent();
                intent.putExtra("timeSheet", activity.timeSheet);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 10: {
                ScheduleSuccessActivity activity = (ScheduleSuccessActivity) host;
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.emailHeader);
                activity.startActivity(intent);
                break;
            }
            case 4: {
                target.requestFocus();
                break;
            }
            default:
                break;
        }
    }

    public ActionClickListener(OnBoardingScheduleActivity activity, int kind) {
        this.host = activity;
        this.kind = kind;
    }

    /**
     * The schedule setup's Next (kind 0): from the start date on to the weekdays; from the weekdays, the days picked
     * with their hours (its time slots) are saved with the schedule. Skip (kind 1) leaves the setup.
     */
    private void scheduleSetup(OnBoardingScheduleActivity activity) {
        if (kind == 1) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (activity.currentStep == OnboardingStep.START_DATE) {
            activity.currentStep = OnboardingStep.SCHEDULE;
            activity.startDateLayout.setVisibility(View.GONE);
            activity.scheduleLayout.setVisibility(View.VISIBLE);
            activity.updateTitles();
        } else {
            activity.schedule.step = OnboardingStep.DONE;
            activity.viewModel.save(activity.schedule);
        }
    }

    public ActionClickListener(PayFiEducationActivity activity, int kind) {
        this.host = activity;
        this.kind = kind;
    }

    /** The view a posted action works on (kind 4: it takes the focus). */
    public View target;

    public ActionClickListener(Activity activity, int kind, View target) {
        this.host = activity;
        this.kind = kind;
        this.target = target;
    }

    public ActionClickListener(JobMiniProfileFragment fragment, int kind) {
        this.host = fragment;
        this.kind = kind;
    }

    /**
     * The job header's toggle: the job is opened or closed (job/update's "active"); the toggle shows the new state
     * at once and goes back, with the server's message, when the server refuses it.
     */
    private static void toggleJob(JobMiniProfileFragment fragment) {
        boolean active = !fragment.toggleButton.getState();
        fragment.toggleButton.setState(active);
        Map<String, String[]> attributes = new HashMap<>();
        attributes.put("active", new String[]{ String.valueOf(active) });
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        JobRequests.updateJob(fragment.jobInfo.jobId, attributes, activity.defaultCareRequestGroup(),
                (response, status, message, description) -> {
                    if (status != ServerStatus.OK) {
                        fragment.toggleButton.setState(!active);
                        com.bumptech.glide.c_2.showAlert(activity, "", message);
                    }
                });
    }

    /** Kind 4: a screen opened from the job header that ends with a job ("job_info") shows that job in it. */
    @Override
    public void onActivityResult(ActivityResult result) {
        JobMiniProfileFragment fragment = (JobMiniProfileFragment) host;
        JobInfo job = result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                ? BundleUtils.getSerializableExtra(result.getData(), "job_info", JobInfo.class) : null;
        if (job != null) {
            fragment.bindJob(job, fragment.showToggle);
        }
    }
}
