package app.care.core.model;

/** The last message's state a conversation hands back to the thread list, by the id the list stores. */
public enum MessageStatus {
    RECEIVED(0),
    DELIVERED(1),
    RECEIVED_READ(2);

    public final int id;

    MessageStatus(int id) {
        this.id = id;
    }
}
