/*
 * Maps ServerStatus ordinals to switch case numbers: FAIL is 1, ERROR is 2, OK is 3, and any other
 * status stays 0.
 */
package app.logs;

import app.attribute.result.ServerStatus;

public abstract class WorkStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ServerStatus.values().length];
        // Each entry is guarded separately, so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            iArr[ServerStatus.FAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ServerStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ServerStatus.OK.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
