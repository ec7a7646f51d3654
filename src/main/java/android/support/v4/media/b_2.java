/*
 * Small stateless static helpers: unit conversion through the system display metrics, integer
 * formulas, string concatenation, fragment transactions, an activity launch, null-only cast checks
 * and a protobuf size sum. The public instance fields and provider carry no logic here.
 */
package android.support.v4.media;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcelable;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import arith.ShiftMath;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;


import app.reflect.BitMath;


public class b_2 {
    /** Built as the Hoopla compose screen's graph: its network component (a), itself (b) and its bindings' providers. */
    public Object a, b, c, d, f, g, h;

    /** Built as a component (x4_2), the network component's provider, as the dashboard reads it. */
    public javax.inject.Provider<Object> e;

    /** Built as a component (x4_2), the dashboard's component. */
    public viewmodel.DashboardComponent e() {
        throw new UnsupportedOperationException();
    }

    /**
     * Uses Resources.getSystem(), so system-wide metrics apply instead of any app or activity
     * configuration. With a density of 2, 8 dp gives 16 px.
     */
    public static float a(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    public static int b(int value, int offset, int scale, int base) {
        // Example: b(5, 2, 3, 10) = (5 - 2) * 3 + 10 = 19. Overflow wraps as int arithmetic does.
        return ((value - offset) * scale) + base;
    }

    public static long c(int value, long packed) {
        return BitMath.combine(ShiftMath.shift(BitMath.fromInt(value)), packed);
    }

    /**
     * getClass() only serves to throw NullPointerException when owner is null. The transaction is
     * then begun on manager, not on owner.
     */
    public static FragmentTransaction d(FragmentManager owner, FragmentManager manager) {
        owner.getClass();
        return manager.beginTransaction();
    }

    public static String e(String prefix, int value, String suffix) {
        // A null prefix makes the StringBuilder constructor throw NullPointerException, while a
        // null appended value becomes the text null.
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String f(String prefix, long value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String g(String prefix, Fragment fragment, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(fragment);
        builder.append(suffix);
        return builder.toString();
    }

    public static String h(String prefix, Class type) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(type);
        return builder.toString();
    }

    public static String i(String prefix, String suffix) {
        // Unlike the builder-based helpers, + turns a null prefix into the text null instead of
        // throwing.
        return prefix + suffix;
    }

    public static String j(String prefix, String middle, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(middle);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends to the caller's builder, changing it in place, and returns all of its contents, not
     * just the new part.
     */
    public static String k(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder l(String prefix, String middle, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(middle);
        builder.append(suffix);
        return builder;
    }

    public static void n(Activity activity, String name, Activity context, Class target) {
        // name is the parameter name used in the NullPointerException message when activity is
        // null. context and target build the explicit intent.
        Intrinsics.checkNotNullParameter(activity, name);
        activity.startActivity(new Intent(context, target));
    }

    public static void o(Parcelable parcelable) {
        // Only null passes, and any non-null argument throws ClassCastException. r and s below
        // behave the same for their parameter types.
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void r(Serializable serializable) {
        if (serializable != null) {
            throw new ClassCastException();
        }
    }

    public static void s(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void t(String text, int start, int end, StringBuilder builder, String suffix) {
        // Example: t("abcdef", 1, 3, sb, "!") appends "bc!". Indexes outside the text throw
        // IndexOutOfBoundsException.
        builder.append((Object) text.subSequence(start, end));
        builder.append(suffix);
    }

    public static String v(String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(suffix);
        return builder.toString();
    }

    public static int w(int value, int numerator, int denominator, int offset) {
        // Multiplies before dividing and truncates toward zero: w(7, 3, 2, 1) = 21 / 2 + 1 = 11. A
        // zero denominator throws ArithmeticException.
        return value * numerator / denominator + offset;
    }

    public static int y(int field, int first, int second, int third) {
        // computeTagSize gives the varint size of the field's tag, so field 1 adds 1 byte and
        // field 16 adds 2. For example, y(1, 2, 3, 4) = 10.
        return CodedOutputStream.computeTagSize(field) + first + second + third;
    }
}
