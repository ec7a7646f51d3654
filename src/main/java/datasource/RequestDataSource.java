package datasource;

import androidx.lifecycle.MutableLiveData;

import com.drarivia.sdk.caremodules.JobSchedule;

/** Holds what the server answered to the payment screens' requests, for their view models to read. */
public class RequestDataSource {

    /** The answer to one schedule update: the saved schedule, or the error text when it failed. */
    public static final class ScheduleUpdate {
        public final JobSchedule schedule;
        public final String error;
        public final boolean completeJob;

        public ScheduleUpdate(JobSchedule schedule, String error, boolean completeJob) {
            this.schedule = schedule;
            this.error = error;
            this.completeJob = completeJob;
        }
    }

    public final MutableLiveData<ScheduleUpdate> scheduleUpdate = new MutableLiveData<>();

    /** The other member's profile (seeker/profile's data), or null when it could not be had. */
    public final MutableLiveData<org.json.JSONObject> memberProfile = new MutableLiveData<>();
}
