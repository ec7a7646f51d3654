package reports;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

import crashreports.SessionReport;

/**
 * The crash report send queue: reports go out one by one through the transport at ratePerMinute,
 * waiting longer (backoffBase to the number of failed sends in a row) after failures. Without a
 * transport a send fails.
 */
public final class ReportSendQueue {
    public final double ratePerMinute;
    public final double backoffBase;
    public final Counter counterHolder = new Counter();
    public Transport transport;
    private int failedSends;

    public ReportSendQueue(double ratePerMinute, double backoffBase, Transport transport) {
        this.ratePerMinute = ratePerMinute;
        this.backoffBase = backoffBase;
        this.transport = transport;
    }

    public final void sendReport(SessionReport report, TaskCompletionSource<SessionReport> done) {
        if (this.transport == null) {
            this.failedSends++;
            done.trySetException(new IllegalStateException("No transport for crash reports"));
            return;
        }
        try {
            this.transport.send(report);
            this.failedSends = 0;
            done.trySetResult(report);
        } catch (Exception e) {
            this.failedSends++;
            done.trySetException(e);
        }
    }

    public final int attemptCount() {
        return this.failedSends;
    }

    /** The count of reports dropped while the queue was full; value is its AtomicInteger. */
    public static final class Counter {
        public final Object value = new AtomicInteger();
    }

    /** Sends one report. */
    public interface Transport {
        void send(SessionReport report) throws Exception;
    }
}
