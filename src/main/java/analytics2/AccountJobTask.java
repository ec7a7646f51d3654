package analytics2;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * An analytics part that is set up once after the container is built (onInitialize); zzcr gives
 * the container's shared tracker state and zzcn the clock its times are read from.
 */
public abstract class AccountJobTask extends AnalyticsComponent {
    public AccountJobTask(FreeGatedInfo container) {
        super(container);
    }

    public final Object zzcr() {
        return this.container.trackerState;
    }

    public final Clock zzcn() {
        return DefaultClock.getInstance();
    }

    public abstract void onInitialize();
}
