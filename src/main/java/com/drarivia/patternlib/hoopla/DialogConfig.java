/*
 * Carries the settings for a barrel picker dialog: text strings, up to four column lists, a column
 * count, three option modes, a picker type, a done label, a time range and two flags. The
 * constructor gives each field except the two times and the two flags a default. These are empty
 * strings and lists, OptionType.NONE for all three modes, PickerMode.DOUBLE_BARREL, "Done" and one
 * column. The times start null and the flags false.
 */
package com.drarivia.patternlib.hoopla;

import app.ui.resources.OptionType;
import app.ui.resources.PickerMode;

import java.time.LocalDateTime;
import java.util.ArrayList;

public final class DialogConfig {

    public String title;
    public final String hint;
    public final String subtitle;
    public final String footer;

    public final
    ArrayList<String> firstColumn;
    public final ArrayList<String> secondColumn;
    public final
    ArrayList<String> thirdColumn;
    /** The rows selected when the picker opens (HooplaBarrelSelectorDialog values). */
    public final ArrayList fourthColumn;

    public int columnCount;

    public OptionType mode;

    public OptionType defaultMode;
    public PickerMode barrelType;
    public String doneLabel;


    public DialogConfig() {
        mode = OptionType.NONE;
        title = "";
        hint = "";
        subtitle = "";
        footer = "";
        firstColumn = new ArrayList<>();
        secondColumn = new ArrayList<>();
        thirdColumn = new ArrayList<>();
        fourthColumn = new ArrayList<>();
        secondaryMode = OptionType.NONE;
        defaultMode = OptionType.NONE;
        barrelType = PickerMode.DOUBLE_BARREL;
        doneLabel = "Done";
        columnCount = 1;
    }

    public
    OptionType secondaryMode;

    public LocalDateTime startTime;

    public LocalDateTime endTime;
    public boolean animated;
    public boolean wrapAround;
}
