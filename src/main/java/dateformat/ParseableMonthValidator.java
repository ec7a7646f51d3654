/*
 * Reports whether a string parses, under the stored formatter, into a year and month. Any parse or
 * field error comes back as false rather than escaping as an exception.
 */
package dateformat;

import kotlin.jvm.internal.Intrinsics;

import java.time.DateTimeException;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

public final class ParseableMonthValidator implements DateValidator {
    public final DateTimeFormatter formatter;

    public ParseableMonthValidator(DateTimeFormatter dateTimeFormatter) {
        this.formatter = dateTimeFormatter;
    }

    @Override // dateformat.DateValidator
    public final boolean isValid(String str) {
        Intrinsics.checkNotNullParameter(str, "dateStr");
        try {
            // YearMonth.from needs both year and month fields, so a pattern lacking either fails
            // here even when parsing succeeds.
            YearMonth.from(this.formatter.parse(str));
            return true;
        } catch (DateTimeException unused) {
            return false;
        }
    }
}
