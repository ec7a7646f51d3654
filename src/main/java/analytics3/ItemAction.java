/*
 * Five item action constants; the enum holds no fields or methods.
 */
package analytics3;

public enum ItemAction {
    FAVORITE,
    SAY_NO_THANKS,
    DELETE,
    JOB_DRILL_DOWN,
    SCHEDULE;
}
