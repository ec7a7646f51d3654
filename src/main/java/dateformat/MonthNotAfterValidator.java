package dateformat;

import kotlin.jvm.internal.Intrinsics;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/**
 * Accepts a month up to and including the current month, parsed with the given formatter.
 */
public final class MonthNotAfterValidator implements DateValidator {
    public final DateTimeFormatter formatter;

    public MonthNotAfterValidator(DateTimeFormatter dateTimeFormatter) {
        this.formatter = dateTimeFormatter;
    }

    @Override // dateformat.DateValidator
    public final boolean isValid(String str) {
        // Rejects null before parsing; a string the formatter cannot parse throws instead of
        // returning false.
        Intrinsics.checkNotNullParameter(str, "dateStr");
        // true when the parsed month is not later than the current month
        return YearMonth.parse(str, this.formatter).isBefore(YearMonth.now().plusMonths(1));
    }
}
