/*
 * Callback for a single picked day, implemented by both the single-date and the range listeners in
 * this package.
 */
package calendar;

import java.time.LocalDate;

public interface DateSelectionListener {
    void onDateSelected(LocalDate date);
}
