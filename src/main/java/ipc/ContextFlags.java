/*
 * A ContextCompat subclass that exposes a constant `defaultFlags`, set to 0.
 */
package ipc;

import androidx.core.content.ContextCompat;

public abstract class ContextFlags extends ContextCompat {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
