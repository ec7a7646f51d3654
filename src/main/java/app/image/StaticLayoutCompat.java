/*
 * Forwards the fallback line-spacing flag to StaticLayout.Builder through a static helper.
 */
package app.image;

import android.text.StaticLayout;

public abstract class StaticLayoutCompat {

    public static void setLineSpacingFallbacks(StaticLayout.Builder builder, boolean enabled) {
        builder.setUseLineSpacingFromFallbacks(enabled);
    }
}
