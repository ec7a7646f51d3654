package com.drarivia.patternlib;

import java.util.List;

/** A list's sort choices: the row layout each shows in (mItem) and the options (mItems), in order. */
public class CalendarScrollHelper {
    public int mItem;
    public List<SortOption> mItems;
}
