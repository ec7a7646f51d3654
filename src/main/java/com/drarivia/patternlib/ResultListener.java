package com.drarivia.patternlib;

/**
 * Callback receiving a {@link PopoverView}.
 */
public interface ResultListener {
    /**
     * Receives the popover that produced the result.
     */
    void onResult(PopoverView alert);
}
