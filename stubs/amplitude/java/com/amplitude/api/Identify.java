package com.amplitude.api;

/**
 * Stand-in for the Amplitude SDK's Identify, which no registry here serves. It reaches nothing; a() is
 * the set call in the form the app calls it.
 */
public final class Identify {

    public Identify a(Object value, String property) {
        return this;
    }
}
