package com.drarivia.patternlib;

/**
 * One link found by LinkEnabledTextView.linkify: its text, the span that handles a tap on it, and
 * where it starts and ends in the text.
 */
public final class MenuEntry {
    public CharSequence label;
    public LinkSpan action;
    public int start;
    public int end;
}
