package com.drarivia.sdk.caremodules;

import java.util.HashMap;

/** Values the member's screens keep for the length of the app session, by name. */
public final class SessionParams {
    public static final HashMap INSTANCE = new HashMap();

    private SessionParams() {
    }
}
