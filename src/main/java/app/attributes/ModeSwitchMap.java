/*
 * Builds a table indexed by AttributeMode ordinal: VIEW gives 1, EDIT gives 2, and every other
 * mode gives 0. A constant missing at run time is skipped and its slot stays 0.
 */
package app.attributes;

import app.attribute2.AttributeMode;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$attribute2$AttributeMode;

    static {
        int[] iArr = new int[AttributeMode.values().length];
        try {
            iArr[AttributeMode.VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AttributeMode.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$app$attribute2$AttributeMode = iArr;
    }
}
