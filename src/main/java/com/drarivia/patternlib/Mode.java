/*
 * Three display modes, each with a fixed integer that saved state stores and maps back by index.
 */
package com.drarivia.patternlib;

public enum Mode
{

    VIEW_MODE(0),
    EDIT_MODE(1),
    COLLECT_MODE(2);

    private int mValue;

    Mode(int value)
    {
        mValue = value;
    }

    public final int getValue()
    {
        return mValue;
    }
}
