/*
 * Kinds of input validator, each tagged with an int code from 0 to 4.
 */
package app.validation;

public enum ValidatorType {
    DEFAULT (0),
    US_PHONE_NUMBER(1),
    US_SIMPLE_DATE(2),
    CREDIT_CARD(3),
    SSN(4);

    private int mValue;
    ValidatorType(int value) {
        mValue = value;
    }
}
