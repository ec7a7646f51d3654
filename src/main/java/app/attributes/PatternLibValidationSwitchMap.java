/*
 * Builds two static lookup tables: PatternLibType ordinals for eight text-entry kinds mapped to 1
 * through 8, and Validation ordinals where only NAME gets a number. Unlisted constants, or ones
 * missing at run time, read 0.
 */
package app.attributes;

import com.drarivia.sdk.models.PatternLibType;
import com.drarivia.sdk.models.Validation;

public abstract class PatternLibValidationSwitchMap {
    public static final int[] $SwitchMap$com$care$sdk$models$PatternLibType;
    public static final int[] $SwitchMap$com$care$sdk$models$Validation;

    static {
        // The listed order sets the numbers, so EDIT_TEXT is 1, PASSWORD 4 and SEARCH 8; each
        // store catches NoSuchFieldError so one absent constant leaves just its slot at 0.
        int[] iArr = new int[PatternLibType.values().length];
        try {
            iArr[PatternLibType.EDIT_TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PatternLibType.CREDIT_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PatternLibType.DATE_DDMMYYYY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PatternLibType.PASSWORD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PatternLibType.EDIT_TEXT_PHONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PatternLibType.SSN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PatternLibType.EMAIL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PatternLibType.SEARCH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$care$sdk$models$PatternLibType = iArr;
        // Only NAME is given a number, so a lookup for any other Validation returns 0.
        int[] iArr2 = new int[Validation.values().length];
        try {
            iArr2[Validation.NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$care$sdk$models$Validation = iArr2;
    }
}
