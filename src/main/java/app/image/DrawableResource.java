/*
 * Holds a non-null drawable, rejecting null with a NullPointerException. Each get() builds a fresh
 * copy from the drawable's constant state, or returns the same instance when the drawable has
 * none.
 */
package app.image;

import android.graphics.drawable.Drawable;

import j6.i0;
import j6.l0_2;

public abstract class DrawableResource implements l0_2, i0 {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        if (drawable == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Copies made by newDrawable share the constant state's backing data but get their own
        // Drawable object, so one caller's bounds or alpha changes stay out of another's.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}
