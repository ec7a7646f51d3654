package ci;

/**
 * Stand-in for LaunchDarkly's logging LDLogAdapter (the SDK is not served here): gives the channel
 * a named logger writes to.
 */
public interface b_2 {
    /** newChannel(name) */
    a_2 a(String name);
}
