/*
 * Runs once a WorkTimer's timeout elapses for one key. Under the timer's lock it first checks that
 * it is still the task registered for that key, because a restarted timer leaves its older task
 * scheduled. If it is, the task clears the key's entries and tells the stored callback that the
 * time limit was exceeded.
 */
package app.timer;

import app.work.WorkRunner;
import worker.ChildCareInfo;

public final class TimeoutTask implements Runnable {
    public final WorkTimer owner;
    public final String timerKey;

    public TimeoutTask(WorkTimer owner, String timerKey) {
        this.owner = owner;
        this.timerKey = timerKey;
    }

    @Override
    public final void run() {
        // This is the same lock that startTimer and stopTimer take, so a restart cannot slip in
        // between the identity check and the removals below.
        synchronized (owner.lock) {
            // If this task is no longer the one registered for this key, nothing is
            // notified and only a log line is written.
            if (((TimeoutTask) owner.tasks.get(timerKey)) == this) {
                owner.tasks.remove(timerKey);
                // The stored callback is cast to WorkRunner, so a ServiceType of any other kind
                // throws ClassCastException here, while the lock is still held.
                ServiceType serviceType = (ServiceType) owner.callbacks.remove(timerKey);
                if (serviceType != null) {
                    Object[] args = {timerKey};
                    WorkRunner workRunner = (WorkRunner) serviceType;
                    ChildCareInfo childCare = ChildCareInfo.getInstance();
                    String format = String.format("Exceeded time limits on execution for %s", args);
                    Throwable[] es = new Throwable[0];
                    int code = WorkRunner.CODE;
                    childCare.log(es);
                    // Called while the timer's lock is still held, so this callback must not wait
                    // on another thread that needs that lock.
                    workRunner.onTimeLimitExceeded();
                }
            } else {
                // Reached, for example, when startTimer ran twice for the same key: the first task
                // finds the second one in the map and only logs.
                ChildCareInfo childCare = ChildCareInfo.getInstance();
                String format = String.format("Timer with %s is already marked as complete.", timerKey);
                childCare.log();
            }
        }
    }
}
