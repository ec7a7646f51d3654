package tracking;

/**
 * Holds the location tracker whose last fix a posted location update reads.
 */
public class TrackerOwner {
    public Object tracker;
}
