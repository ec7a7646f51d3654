package constraints;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The work specs whose constraints are being watched, by id and in order; the listener hears the
 * whole list after each change.
 */
public final class ConstraintsTracker {
    public final Object lock = new Object();
    public final Map<String, WorkSpec> trackedById = new HashMap<>();
    public final List<WorkSpec> tracked = new ArrayList<>();
    public final Listener listener;

    public ConstraintsTracker(Listener listener) {
        this.listener = listener;
    }

    /** Hears the tracked specs after a change. */
    public interface Listener {
        void onChanged(List<WorkSpec> tracked);
    }
}
