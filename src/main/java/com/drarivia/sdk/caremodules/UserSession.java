package com.drarivia.sdk.caremodules;

/**
 * The logged-in member's session; null while nobody is logged in.
 */
public final class UserSession {
    public static UserSession instance;

    public static UserSession getInstance() {
        return instance;
    }

    public static UserSession current() {
        return instance;
    }
}
