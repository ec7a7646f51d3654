package com.drarivia.sdk.caremodules;

import status.ResponseStatus;

/** The answer to loading a drop-off note list: whether it came, the list, and the server's message when not. */
public class ReminderResult {
    public final ResponseStatus status;
    public final ReminderData data;
    public final String message;

    public ReminderResult(ResponseStatus status, ReminderData data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
