/*
 * Builds once, at class initialization, a table mapping ScheduleRowType ordinals to switch case
 * numbers 1 to 4; every other ordinal keeps 0.
 */
package c9;

public abstract class ChildCareInfo extends Object
{
    // Maps ScheduleRowType ordinals to switch case indices.
    public static final int[] $SwitchMap$c9$ScheduleRowType;

    static
    {
        int[] is = new int[ScheduleRowType.values().length];
        // Each catch lets initialization finish when a constant is absent at runtime.
        try {
            is[ScheduleRowType.MULTIPLE_TIME_SLOTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScheduleRowType.SINGLE_TIME_SLOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScheduleRowType.APPLY_TO_ALL_DAYS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScheduleRowType.FOOTER_CHECKBOX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$c9$ScheduleRowType = is;
    }
}
