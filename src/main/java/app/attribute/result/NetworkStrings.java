/*
 * Exposes three Android string resource ids as static ints that hold network-related messages.
 */
package app.attribute.result;

public abstract class NetworkStrings {
    public static int check_network_connection = R.string.check_network_connection;
    public static int network_connection = R.string.network_connection;
    public static int server_not_reachable = R.string.server_not_reachable;
}
