package com.drarivia.sdk.caremodules;

import status.ResponseStatus;

/** The answer to saving a note: whether it was kept, the note as kept, and the server's message when not. */
public class SaveResult {
    public final ResponseStatus status;
    public final ReminderNote data;
    public final String message;

    public SaveResult(ResponseStatus status, ReminderNote data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
