/*
 * A runnable that reads the latest fix from its owner's tracker and returns early once the tracker
 * is stopped.
 */
package app.vision;

import tracking.TrackerOwner;

public final class LocationUpdateTask implements Runnable {

    public final TrackerOwner owner;


    public LocationUpdateTask(TrackerOwner owner, double bLat) {

        this.owner = owner;
    }

    @Override
    public void run() {
        // Requires owner.tracker to be a LocationTracker whose lastLocation is already set.
        double lat = ((LocationTracker)owner.tracker).lastLocation.getLatitude();
        double lng = ((LocationTracker)owner.tracker).lastLocation.getLongitude();
        LocationTracker tracker = (LocationTracker) owner.tracker;
        if (tracker.stopped)
            return;
    }
}
