/*
 * Builds the same table as ModeSwitchMap, indexed by AttributeMode ordinal: VIEW maps to 1, EDIT
 * to 2 and all others to 0. A NoSuchFieldError for a missing constant leaves that slot 0.
 */
package app.attributes;

import app.attribute2.AttributeMode;

public abstract class ModeSwitchMapAlt {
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
