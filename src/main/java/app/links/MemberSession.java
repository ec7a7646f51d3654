package app.links;

/**
 * The signed-in member's id, read once from the "MemberID" preference and kept for the process;
 * blank after logout.
 */
public final class MemberSession {
    public static String memberId;

    private MemberSession() {
    }
}
