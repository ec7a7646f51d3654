/*
 * Builds a static table from AttributeMode ordinal to a case number, VIEW 1 and EDIT 2, leaving 0
 * for other modes or for a constant absent at run time.
 */
package app.attributes;

import app.attribute2.AttributeMode;

public abstract class AttributeModeSwitchMap {
    public static final int[] $SwitchMap$app$attribute2$AttributeMode;

    static {
        int[] iArr = new int[AttributeMode.values().length];
        try {
            iArr[AttributeMode.VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AttributeMode.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$attribute2$AttributeMode = iArr;
    }
}
