package com.drarivia.sdk.caremodules.provider;

/** The payment form's tracker of a lead's requests; the form keeps a field of it and calls nothing on it. */
public final class LeadsRequestTracker {
}
