package com.drarivia.sdk.caremodules;

/** How a note screen is opened: to add a note, or to change (or delete) one that exists. */
public enum OpenMode {
    ADD,
    MODIFY
}
