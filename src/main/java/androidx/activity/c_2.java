/*
 * Adapts one of three objects to the q3.c_2 callback, where the kind given at construction decides
 * whether saveState returns the Bundle from k_2.e, FragmentActivity.k or the target's own U
 * method.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.s0_2;

public final class c_2 implements q3.c_2 {
    // Selects which saved-state source below is used.
    public final int a;
    public final Object b;

    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Bundle saveState() {
        // Kind 0 casts b to k_2 and kind 1 to FragmentActivity; any other value treats b as s0_2,
        // so a target of the wrong type throws ClassCastException.
        switch (this.a) {
            case 0:
                return k_2.e((k_2) this.b);
            case 1:
                return FragmentActivity.k((FragmentActivity) this.b);
            default:
                return ((s0_2) this.b).U();
        }
    }
}
