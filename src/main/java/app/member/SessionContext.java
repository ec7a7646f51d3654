package app.member;

/**
 * The member session as its holders pass it around; SessionState is the one implementation, and
 * readers cast to it.
 */
public interface SessionContext {
}
