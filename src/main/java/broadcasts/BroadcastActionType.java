package broadcasts;

/** The app's local broadcasts by the action they are sent under. */
public enum BroadcastActionType {
    DISMISS_ALERTS_IN_NOTIFICATION_CENTER("dismiss_alerts_in_notification_center");

    private final String action;

    BroadcastActionType(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
