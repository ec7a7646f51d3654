/*
 * Callback base that receives a changed string through onValueChanged.
 */
package com.drarivia.patternlib;

public abstract class StringCallback {
    public abstract void onValueChanged(String value);
}
