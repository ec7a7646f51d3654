package app.common.lang.util;

import com.drarivia.sdk.caremodules.UserSession;

/** Helpers about the logged-in member. */
public final class Aux {
    /** Whether the member is of the given type (SEEKER, PROVIDER). */
    public static boolean isClientType(String type) {
        return type.equalsIgnoreCase(UserSession.getInstance().getMemberType());
    }
}
