package app.member;

/**
 * Categories of message summaries.
 */
public enum MessageFilter {
    ALL_MESSAGES,
    JOB,
    ALERTS;

    private MessageFilter() {
    }
}
