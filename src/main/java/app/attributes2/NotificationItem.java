package app.attributes2;

/**
 * When a prompt's notification is cancelled: never, or immediately.
 */
public enum NotificationItem {
    NEVER,
    IMMEDIATE
}
