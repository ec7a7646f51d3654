/*
 * A thread that lowers its own priority before running its runnable.
 */
package app.thread;

public final class PriorityThread extends Thread {
    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void run() {
        // This runs on the new thread itself, so it is that thread whose niceness becomes 9;
        // higher values mean lower priority.
        android.os.Process.setThreadPriority(9);
        super.run();
    }
}
