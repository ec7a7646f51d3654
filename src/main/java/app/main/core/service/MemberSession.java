package app.main.core.service;

/**
 * The member's session as the Backup Care sign-in screen reads it: the account (its info's prefix, when the server
 * gave one) and where the next launch is to go.
 */
public final class MemberSession {
    private static final MemberSession INSTANCE = new MemberSession();

    public static MemberSession getInstance() {
        return INSTANCE;
    }

    /** The member's account, once loaded; null before. */
    public Account account;
    private final LaunchState launchState = new LaunchState();

    public LaunchState getLaunchState() {
        return launchState;
    }

    public static final class Account {
        public AccountInfo info;
    }

    public static final class AccountInfo {
        public String prefix;
    }

    /** Where the next launch of the app goes. */
    public static final class LaunchState {
        public enum Target { HOME, LOGIN }

        public Target target = Target.HOME;
    }
}
