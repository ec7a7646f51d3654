package ci;

/** Stand-in for LaunchDarkly's logging LDLogLevel (the SDK is not served here). */
public enum c_2 {
    DEBUG, INFO, WARN, ERROR, NONE
}
