/*
 * Builds two static lookup tables, one indexed by AttributeMode ordinal and one by PatternLibType
 * ordinal, each mapping a listed constant to a small 1-based case number that code can branch on.
 * Any constant not listed reads 0, and both tables are filled once when the class is initialized.
 */
package app.attributes;

import app.attribute2.AttributeMode;

import com.drarivia.sdk.models.PatternLibType;

public abstract class PatternLibSwitchMap {
    public static final int[] $SwitchMap$app$attribute2$AttributeMode;
    public static final int[] $SwitchMap$com$care$sdk$models$PatternLibType;

    static {
        // VIEW maps to 1 and EDIT to 2, giving the same numbers as the table in
        // AttributeModeSwitchMap.
        int[] iArr = new int[AttributeMode.values().length];
        try {
            iArr[AttributeMode.VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttributeMode.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$attribute2$AttributeMode = iArr;
        // Thirteen PatternLibType constants get the numbers 1 to 13 in the order listed, for
        // example PRIMARY_CTA_1 is 1, ADD_BUTTON is 9 and DROP_DOWN is 13; every other type reads
        // 0.
        int[] iArr2 = new int[PatternLibType.values().length];
        // Each store catches NoSuchFieldError, so a constant missing at run time leaves only its
        // own slot at 0 and the rest of the table is still filled.
        try {
            iArr2[PatternLibType.PRIMARY_CTA_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.PRIMARY_CTA_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.SECONDARY_CTA_1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.SECONDARY_CTA_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.DISABLED_BUTTON.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.DESCRIPTIVE_BUTTON.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.MINIMUM_DOT_SLIDER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.MAXIMUM_DOT_SLIDER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.ADD_BUTTON.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.PILL_BUTTON.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.PILL_SLIDER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.LIST_LEFT_ALLIGNED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PatternLibType.DROP_DOWN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$care$sdk$models$PatternLibType = iArr2;
    }
}
