/*
 * Declares one yes-or-no check on a date string, implemented by the month validators.
 */
package dateformat;

public interface DateValidator {
    boolean isValid(String dateStr);
}
