/*
 * Immutable holder of a drawable id, message, action message, colors, top offset and gravity.
 * equals compares all nine fields, hashCode folds them with multiplier 31 in declaration order,
 * and toString lists them by name. A second constructor takes a bit mask that sets chosen optional
 * fields to null and always sets topOffset to null.
 */
package app.ui;

import h0.b7_2;

import kotlin.jvm.internal.Intrinsics;

public final class ToastConfig {
    public final String actionMessage;
    public final Integer drawableId;
    public final Integer drawableTint;
    public final int gravity;
    public final String message;
    public final Integer strokeColor;
    public final Integer surfaceColor;
    public final Integer textColor;
    public final Integer topOffset;

    /**
     * Arguments map to fields in order; gravity is the only primitive, and every Integer field may
     * be null.
     */
    public ToastConfig(Integer num, String message2, String actionMessage2, Integer drawableTint2, Integer strokeColor2, Integer textColor2, Integer surfaceColor2, Integer topOffset2, int gravity2) {
        this.drawableId = num;
        this.message = message2;
        this.actionMessage = actionMessage2;
        this.drawableTint = drawableTint2;
        this.strokeColor = strokeColor2;
        this.textColor = textColor2;
        this.surfaceColor = surfaceColor2;
        this.topOffset = topOffset2;
        this.gravity = gravity2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToastConfig)) {
            return false;
        }
        ToastConfig toastConfig = (ToastConfig) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so an absent
        // color matches only another absent one.
        if (!Intrinsics.areEqual(this.drawableId, toastConfig.drawableId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, toastConfig.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionMessage, toastConfig.actionMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.drawableTint, toastConfig.drawableTint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.strokeColor, toastConfig.strokeColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, toastConfig.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.surfaceColor, toastConfig.surfaceColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topOffset, toastConfig.topOffset)) {
            return false;
        }
        if (this.gravity != toastConfig.gravity) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.drawableId;
        // An Integer's hash is its value, so drawableId 5 starts the chain at 155, and a null one
        // starts it at 0.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        int messageHash = b7_2.c(this.message, hashCode, 31);
        int actionHash = b7_2.c(this.actionMessage, messageHash, 31);
        Integer num2 = this.drawableTint;
        // Each remaining Integer adds its hash or 0 and multiplies by 31, so configs that are
        // equal by equals hash equally.
        int i = (actionHash + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.strokeColor;
        int i2 = (i + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.textColor;
        int i3 = (i2 + (num4 == null ? 0 : num4.hashCode())) * 31;
        Integer num5 = this.surfaceColor;
        int i4 = (i3 + (num5 == null ? 0 : num5.hashCode())) * 31;
        Integer num6 = this.topOffset;
        int i5 = (i4 + (num6 == null ? 0 : num6.hashCode())) * 31;
        // gravity is added last without a further multiply; Integer.hashCode(int) returns the
        // value itself.
        return Integer.hashCode(this.gravity) + i5;
    }

    public String toString() {
        // The built prefix ends at gravity=; tm.f_2.i receives it together with gravity and the
        // closing parenthesis.
        return tm.f_2.i(new StringBuilder("ToastConfig(drawableId=").append(this.drawableId).append(", message=")
                .append(this.message).append(", actionMessage=").append(this.actionMessage).append(", drawableTint=")
                .append(this.drawableTint).append(", strokeColor=").append(this.strokeColor).append(", textColor=")
                .append(this.textColor).append(", surfaceColor=").append(this.surfaceColor).append(", topOffset=")
                .append(this.topOffset).append(", gravity="), this.gravity, ')');
    }

    // Bits of mask mark the optional arguments that take their default (null); topOffset is always null here
    public ToastConfig(Integer num, String str, String str2, Integer num2, Integer num3, Integer num4, Integer num5, int i, int mask) {
        // Bit 1 nulls drawableId, 8 drawableTint, 16 strokeColor, 32 textColor and 64
        // surfaceColor; bits 2 and 4 are ignored, so both strings pass through. Mask 9 nulls
        // drawableId and drawableTint and keeps the three colors. The int before mask becomes
        // gravity, and an int in that eighth position selects this overload while an Integer there
        // selects the primary one.
        this((mask & 1) != 0 ? null : num, str, str2, (mask & 8) != 0 ? null : num2, (mask & 16) != 0 ? null : num3, (mask & 32) != 0 ? null : num4, (mask & 64) != 0 ? null : num5, null, i);
    }
}
