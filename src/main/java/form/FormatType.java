package form;

/**
 * The input formats a CareEditText can apply while typing; the formatter attribute gives the
 * ordinal, and 0 (NONE) leaves the text as typed.
 */
public enum FormatType {
    NONE,
    US_PHONE_NUMBER,
    US_SIMPLE_DATE,
    CREDIT_CARD,
    SSN
}
