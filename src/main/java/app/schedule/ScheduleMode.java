package app.schedule;

import enums.EnumEntriesFactory;

/**
 * Display state of a schedule; declaration order fixes the ordinals.
 */
public enum ScheduleMode {
    NORMAL,
    READ_ONLY,
    GREYED;

    private static final wj.a_2 entries = EnumEntriesFactory.create(values());
}
