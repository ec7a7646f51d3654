/*
 * Mutable holder for one text value, null until it is assigned.
 */
package app.datemask;

public final class InputHolder {
    public String text;
}
