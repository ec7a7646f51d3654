package app.measurement;

/**
 * The measurement event names as they are stored (internal) and as the app's API names them
 * (public), pair by pair.
 */
public final class EventNameMap {
    public static final String[] internalNames = {"_e", "_s", "_f", "_vs", "_iap", "_ui", "_au", "_cd", "_ou", "_ab", "_ae", "_cmp"};
    public static final String[] publicNames = {"user_engagement", "session_start", "first_open", "screen_view", "in_app_purchase", "app_remove", "app_update", "app_clear_data", "os_update", "app_background", "app_exception", "campaign_details"};

    private EventNameMap() {
    }
}
