/*
 * Mutable configuration for a schedule pattern: date range, option type, labels, list contents,
 * selection mode, repeat count and layout style. The no-argument constructor gives the defaults:
 * no dates, NONE for type, defaultType and selectedOption, a "Done" label, empty strings and
 * lists, enabled, one repeat and double-barrel layout.
 */
package com.drarivia.patternlib;

import java.util.ArrayList;
import java.util.Date;

public final class SchedulePattern {
    public Date startDate = null;
    public Date endDate = null;
    public SchedulePatternOption type;

    public String title;

    public String doneLabel;
    public SchedulePatternOption defaultType;

    public final String placeholder;

    public final String helperText;

    public final String errorText;

    /**
     * The four lists are final, so callers change their contents rather than replace them.
     */
    public final ArrayList timeSlots;

    public final ArrayList selectedDays;

    public final ArrayList excludedDates;

    public final ArrayList footerOptions;
    /**
     * Starts false by Java's field default.
     */
    public boolean multiSelect;
    public int repeatCount;
    public BarrelMode layoutStyle;
    public SchedulePatternOption selectedOption;
    public boolean enabled;

    public SchedulePattern() {
        SchedulePatternOption schedulePatternOption = SchedulePatternOption.NONE;
        this.type = schedulePatternOption;
        this.title = "";
        this.doneLabel = "Done";
        this.defaultType = schedulePatternOption;
        this.placeholder = "";
        this.helperText = "";
        this.errorText = "";
        this.timeSlots = new ArrayList<>();
        this.selectedDays = new ArrayList<>();
        this.excludedDates = new ArrayList<>();
        this.footerOptions = new ArrayList<>();
        this.enabled = true;
        this.repeatCount = 1;
        this.selectedOption = schedulePatternOption;
        this.layoutStyle = BarrelMode.DOUBLE_BARREL;
    }
}
