/*
 * Worker thread type that drops its own priority to 10 before running the task runnable.
 */
package analytics;

public final class MeasurementThread extends Thread {
    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        android.os.Process.setThreadPriority(10);
        super.run();
    }

    public MeasurementThread(Runnable runnable, String str) {
        super(runnable, str);
    }
}
