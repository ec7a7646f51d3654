package util;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;

/**
 * Small UI helpers: an interaction source for a composable, and the linear step between two
 * values.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** A new interaction source for the composable being composed. */
    public static MutableInteractionSource createInteractionSource(Composer composer) {
        return InteractionSourceKt.MutableInteractionSource();
    }

    /** start + fraction * (stop - from): the value fraction of the way from from to stop, added to start. */
    public static float lerp(float stop, float from, float fraction, float start) {
        return (stop - from) * fraction + start;
    }
}
