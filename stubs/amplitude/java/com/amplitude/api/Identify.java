package com.amplitude.api;

/**
 * Stand-in for Amplitude's user-property operations; it records nothing.
 */
public class Identify {
    public Identify set(String property, boolean value) {
        return this;
    }
}
