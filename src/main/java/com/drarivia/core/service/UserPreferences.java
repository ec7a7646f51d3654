package com.drarivia.core.service;

import app.member.SessionState;

/** The stored session as the log-in screen reads it. */
public final class UserPreferences {
    private static final UserPreferences INSTANCE = new UserPreferences();

    public static UserPreferences getInstance() {
        return INSTANCE;
    }

    private static SessionState session() {
        return (SessionState) SessionState.getInstance();
    }

    /** The e-mail of the last log-in. */
    public String getEmail() {
        return session().lastLoginName;
    }

    public String getAuthToken() {
        return session().authToken;
    }

    public String getMemberType() {
        return session().memberType;
    }

    /** The member's role: SEEKER or SITTER. */
    public String getMemberRole() {
        return session().memberInclination;
    }

    public boolean isSeeker() {
        return session().isSeeker();
    }
}
