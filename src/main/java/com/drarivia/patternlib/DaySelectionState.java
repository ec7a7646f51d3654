/*
 * Mutable per-day state: an item list plus selected and expanded flags.
 */
package com.drarivia.patternlib;

import java.util.ArrayList;

public final class DaySelectionState {

    public final ArrayList items = new ArrayList<>();

    public boolean selected;
    public boolean expanded;
}
