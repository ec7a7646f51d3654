/*
 * Holds the arguments of one d_2.b call, the clickable surface, so that call can run again in a
 * later composition with a fresh Composer; the Integer argument of invoke is not read.
 */
package material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.bumptech.glide.d_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the clickable surface (d_2.b, kind 0) with the arguments of its last composition.
 */
public final class SurfaceRestart implements Function2<Composer, Integer, Unit> {
    /**
     * Set at construction and never changed, so every rerun passes d_2.b the same click action,
     * modifier, enabled flag, shape, interaction source and content.
     */
    private final Function0 onClick;
    private final Modifier modifier;
    private final boolean enabled;
    private final Shape shape;
    private final MutableInteractionSource interactionSource;
    private final Function content;
    private final int changed;
    private final int defaults;
    private final int kind;

    public SurfaceRestart(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, MutableInteractionSource interactionSource, Function content, int changed, int defaults, int kind) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // As in the dropdown's restart, changed goes through updateChangedFlags with its lowest
        // bit set (an even 4 becomes 5), and defaults is passed unchanged.
        d_2.b(onClick, modifier, enabled, shape, interactionSource, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
