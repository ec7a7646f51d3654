/*
 * Two progress styles, each carrying an int code: STEPS is 0 and CONTINUOUS is 1.
 */
package com.drarivia.patternlib;

public enum ProgressMode {
    STEPS(0),
    CONTINUOUS(1);

    int value;

    private ProgressMode(int v) {
        value = v;

    }
}
