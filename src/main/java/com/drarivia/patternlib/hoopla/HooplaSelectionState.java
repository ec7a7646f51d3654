package com.drarivia.patternlib.hoopla;

import java.util.ArrayList;

/**
 * What HooplaBarrelSelectorDialog posts on resultData: selected is true with the chosen rows when
 * the CTA submits valid slots, and false (a fresh state) when the dialog is cancelled. checked is
 * the footer check box's state.
 */
public final class HooplaSelectionState {
    public final ArrayList<HooplaBarrelSelectorDialog.Value> values = new ArrayList<>();
    public boolean selected;
    public boolean checked;
}
