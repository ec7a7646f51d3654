/*
 * Cache lifetimes from none to a year. Each constant carries its ordinal as a string code, "0"
 * through "15", and no accessor for that code is declared.
 */
package app.attribute.result;

public enum CacheDuration {
    NONE("0"),
    MINUTE("1"),
    MINUTES_FEW("2"),
    MINUTES_MANY("3"),
    HOUR("4"),
    HOURS_FEW("5"),
    HOURS_MANY("6"),
    SESSION("7"),
    DAY("8"),
    DAYS_FEW("9"),
    WEEK("10"),
    WEEKS_FEW("11"),
    MONTH("12"),
    MONTHS_FEW("13"),
    MONTHS_MANY("14"),
    YEAR("15");

    private String mValue;

    CacheDuration(String str) {
        this.mValue = str;
    }
}
