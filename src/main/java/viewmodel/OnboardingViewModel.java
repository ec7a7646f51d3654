/*
 * Loads one schedule when built and saves one on request, both through the repository's shared
 * instance in the activity's default request group. One inner listener class serves both calls,
 * and its saved flag decides what a success does. A load posts the schedule to liveData. A save
 * hands the schedule back to the activity's caller under the extra "schedule" and finishes the
 * activity. A failure of either call shows a long toast.
 */
package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.PostMatchData;
import com.drarivia.sdk.caremodules.ScheduleRepository;

/**
 * The schedule setup's data (OnBoardingScheduleActivity): the schedule agreed with the other member, loaded from the
 * server into liveData; save keeps the schedule as set up and hands it back to the setup's caller.
 */
public final class OnboardingViewModel {
    public final long scheduleId;
    public final long otherMemberId;
    public final long jobId;
    public final OnBoardingScheduleActivity activity;
    public final Application application;
    public final EntryPoint entryPoint;
    public final String source;
    public final MutableLiveData<JobSchedule> liveData = new MutableLiveData<>();

    public OnboardingViewModel(long scheduleId, long otherMemberId, long jobId, OnBoardingScheduleActivity activity,
            Application application, EntryPoint entryPoint, String source) {
        this.scheduleId = scheduleId;
        this.otherMemberId = otherMemberId;
        this.jobId = jobId;
        this.activity = activity;
        this.application = application;
        this.entryPoint = entryPoint;
        this.source = source;
        // The load starts inside the constructor, so the activity must already be able to give its
        // request group here; observers added later still receive the posted schedule, since
        // LiveData replays its latest value.
        ScheduleRepository.instance().loadSchedule(activity.defaultCareRequestGroup(), otherMemberId, new Answer(false));
    }

    /** Saves the schedule (postmatch/schedule/save); once kept, the setup closes with it. */
    public void save(JobSchedule schedule) {
        ScheduleRepository.instance().saveSchedule(activity.defaultCareRequestGroup(), schedule, new Answer(true));
    }

    private final class Answer implements ScheduleRepository.ScheduleListener {
        private final boolean saved;

        Answer(boolean saved) {
            this.saved = saved;
        }

        @Override
        public void onScheduleLoaded(PostMatchData postMatch) {
            if (!saved) {
                liveData.postValue(postMatch.schedule);
                return;
            }
            // The result and finish are run on the UI thread because the listener's calling thread
            // is not assumed to be the main one.
            activity.runOnUiThread(() -> {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("schedule", postMatch.schedule));
                activity.finish();
            });
        }

        @Override
        public void onScheduleFailed(String message) {
            // A failed load or save leaves liveData and the activity's result unchanged.
            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
        }
    }
}
