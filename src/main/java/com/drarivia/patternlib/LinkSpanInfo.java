/*
 * Mutable holder pairing a label with its clickable span and its start and end offsets.
 */
package com.drarivia.patternlib;

public final class LinkSpanInfo {
    public CharSequence label;
    public LinkClickableSpan action;
    public int start;
    public int end;
}
