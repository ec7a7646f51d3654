package broadcasts;

/** The keys of the extras a local broadcast's payload carries. */
public enum BroadcastExtraKey {
    ALERT_DELETED("alert_deleted");

    private final String key;

    BroadcastExtraKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
