/*
 * State shared by TrackerDispatch instances: a set of active tracker keys, where repeated adds
 * have no effect, plus boolean flags.
 */
package analytics;

import java.util.ArrayList;
import java.util.HashSet;

import analytics2.FreeGatedInfo;

import analytics2.AnalyticsComponent;

public final class TrackerState extends AnalyticsComponent {
    /**
     * Static, so one list is shared by every TrackerState.
     */
    public static ArrayList pendingHits = new ArrayList();
    public HashSet activeTrackers = new HashSet();
    public boolean dryRun;
    public boolean initialized;
    public boolean lifecycleCallbacksRegistered;

    public TrackerState(FreeGatedInfo freeGatedInfo) {
        super(freeGatedInfo);
    }
}
