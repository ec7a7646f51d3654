/*
 * Builds a table indexed by PatternLibType ordinal that gives STEPPER_INLINE 1,
 * STEPPER_INLINE_LARGE 2, STEPPER 3 and RULER_SLIDER 4; all other types get 0. Each assignment is
 * guarded separately, so a constant absent at run time leaves only its own slot at 0.
 */
package app.attributes;

import com.drarivia.sdk.models.PatternLibType;

public abstract class PatternLibTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$care$sdk$models$PatternLibType;

    static {
        int[] iArr = new int[PatternLibType.values().length];
        try {
            iArr[PatternLibType.STEPPER_INLINE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PatternLibType.STEPPER_INLINE_LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PatternLibType.STEPPER.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PatternLibType.RULER_SLIDER.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$care$sdk$models$PatternLibType = iArr;
    }
}
