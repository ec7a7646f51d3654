/*
 * Runs one of two actions when a(Context) fires, picked by the kind given at construction: kind 0
 * calls k_2.f on the stored target, while other kinds pass it and the context to
 * FragmentActivity.j.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class d_2 implements d.b_2 {
    public final int a;
    public final k_2 b;

    public d_2(k_2 target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void a(Context context) {
        switch (this.a) {
            case 0:
                k_2.f(this.b);
                return;
            default:
                // The k_2 target is cast here, so it must be a FragmentActivity for any kind other
                // than 0.
                FragmentActivity.j((FragmentActivity) this.b, context);
                return;
        }
    }
}
