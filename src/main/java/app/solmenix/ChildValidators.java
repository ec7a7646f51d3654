/*
 * Holds the two month checks applied in order to each child entry: invalidChecker, built from the
 * parseable-month validator, and then futureDateChecker, built from the not-after validator.
 */
package app.solmenix;

import dateformat.DateValidator;
import dateformat.MonthNotAfterValidator;
import dateformat.ParseableMonthValidator;

public final class ChildValidators implements ChildValidationSet {
    public final DateValidator futureDateChecker;
    public final DateValidator invalidChecker;

    public ChildValidators(ParseableMonthValidator parseableMonthValidator, MonthNotAfterValidator monthNotAfterValidator) {
        this.invalidChecker = parseableMonthValidator;
        this.futureDateChecker = monthNotAfterValidator;
    }
}
