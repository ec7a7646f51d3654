package com.drarivia.sdk.careui.dialogs;

/** What the applied dialog tells: the application was sent, or sent and boosted to the top of the list. */
public enum JobAppliedDialogType {
    SHOW_APPLIED,
    SHOW_BOOSTED
}
