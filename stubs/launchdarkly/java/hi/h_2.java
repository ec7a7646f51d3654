package hi;

/** Stand-in for the kinds of LaunchDarkly's event processor inputs (its Android SDK is not served here); EVENT is an analytics event. */
public enum h_2 {
    EVENT, FLUSH, SHUTDOWN
}
