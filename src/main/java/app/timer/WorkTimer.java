/*
 * Keeps at most one timeout per key. startTimer replaces any running timer and schedules a
 * TimeoutTask for ten minutes, while stopTimer cancels a timer by dropping its map entries. The
 * scheduled job itself is never cancelled and instead notices that it is gone. Both maps are
 * guarded by the lock object, which TimeoutTask also takes, and every timeout runs on the one
 * thread of the scheduled executor.
 */
package app.timer;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import worker.ChildCareInfo;

public final class WorkTimer {
    public final HashMap tasks;
    public final HashMap callbacks;
    public final Object lock;
    public final ScheduledExecutorService executor;

    static {
        ChildCareInfo.createTag("WorkTimer");
    }

    public WorkTimer() {
        EducationLevel factory = new EducationLevel(0);
        tasks = new HashMap();
        callbacks = new HashMap();
        lock = new Object();
        executor = Executors.newSingleThreadScheduledExecutor(factory);
    }

    public final void startTimer(String timerKey, ServiceType serviceType) {
        synchronized (lock) {
            ChildCareInfo childCare = ChildCareInfo.getInstance();
            String format = String.format("Starting timer for %s", timerKey);
            childCare.log();
            // Clearing any earlier entry first means an older task for this key will no longer
            // match and will only log when it fires.
            stopTimer(timerKey);
            TimeoutTask timeoutTask = new TimeoutTask(this, timerKey);
            tasks.put(timerKey, timeoutTask);
            callbacks.put(timerKey, serviceType);
            // 600000 ms is ten minutes. The returned future is not kept, so a stopped or replaced
            // timer's task still runs and finds that it is not the registered one.
            executor.schedule(timeoutTask, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void stopTimer(String timerKey) {
        synchronized (lock) {
            // Both maps change together: the callback is removed only when a task was registered,
            // and an unknown key changes nothing and logs nothing.
            if (((TimeoutTask) tasks.remove(timerKey)) != null) {
                ChildCareInfo childCare = ChildCareInfo.getInstance();
                String format = String.format("Stopping timer for %s", timerKey);
                childCare.log();
                callbacks.remove(timerKey);
            }
        }
    }
}
