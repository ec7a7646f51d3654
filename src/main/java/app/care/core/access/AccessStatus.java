package app.care.core.access;

/**
 * What the member may do in a conversation, as the server grants it: the thread as a whole
 * (primary), replying (secondary), video calls and media uploads, and the paywall step the thread
 * waits on (pendingAction).
 */
public class AccessStatus {
    public AccessLevel primary = AccessLevel.ALLOW;
    public AccessLevel secondary = AccessLevel.ALLOW;
    public AccessLevel videoCallAccess = AccessLevel.NOT_ALLOWED;
    public AccessLevel uploadAccess = AccessLevel.NOT_ALLOWED;
    public AccessLevel pendingAction;

    public enum AccessLevel {
        ALLOW,
        NOT_ALLOWED,
        NOT_ALLOWED_BLACKLIST_FRAUD,
        NOT_ALLOWED_CARE_CHECK_PENDING,
        PAY_WALL,
        PAY_WALL_MSG_LIMIT_EXCEEDED,
        PAY_TO_UNLOCK,
        POST_A_JOB,
        APPLY_TO_JOB,
        MEMBER_BLOCK
    }
}
