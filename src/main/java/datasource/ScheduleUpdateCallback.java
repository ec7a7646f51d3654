package datasource;

import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.ScheduleRepository;

/**
 * Writes the answer to a schedule update into the data source's scheduleUpdate (from the network
 * thread, so it is posted), keeping whether the update was to complete the job.
 */
public final class ScheduleUpdateCallback implements ScheduleRepository.UpdateCallback {
    public final RequestDataSource dataSource;
    public final boolean completeJob;

    public ScheduleUpdateCallback(RequestDataSource dataSource, boolean completeJob) {
        this.dataSource = dataSource;
        this.completeJob = completeJob;
    }

    @Override
    public void onScheduleUpdated(JobSchedule schedule) {
        dataSource.scheduleUpdate.postValue(new RequestDataSource.ScheduleUpdate(schedule, null, completeJob));
    }

    @Override
    public void onScheduleUpdateFailed(String message) {
        dataSource.scheduleUpdate.postValue(new RequestDataSource.ScheduleUpdate(null, message, completeJob));
    }
}
