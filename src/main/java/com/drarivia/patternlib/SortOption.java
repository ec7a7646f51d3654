package com.drarivia.patternlib;

/** One choice of a list's sort: its name (a string resource). */
public class SortOption {
    public int mOptionName;
}
