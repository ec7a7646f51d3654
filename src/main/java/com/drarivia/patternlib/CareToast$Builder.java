package com.drarivia.patternlib;

/**
 * Settings of one CareToast: its message, how long it stays (ms), its width, its priority in the
 * shared queue and when it was queued.
 */
public final class CareToast$Builder {
    public final CareToast careToast;
    public CharSequence message;
    public int duration = 1500;
    public int width;
    public int priority;
    public long timestamp;

    public CareToast$Builder(CareToast careToast) {
        this.careToast = careToast;
    }
}
