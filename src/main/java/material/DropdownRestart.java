/*
 * Holds every argument of one call to d_2.a so the runtime can run that call again when its scope
 * is invalidated; the Integer the runtime passes to invoke is not read.
 */
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import com.bumptech.glide.d_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the dropdown (d_2.a) with the arguments of its last composition.
 */
public final class DropdownRestart implements Function2<Composer, Integer, Unit> {
    /**
     * The captured values are final, so each restart repeats the same call; only the Composer is
     * new.
     */
    private final boolean expanded;
    private final Function0 onDismissRequest;
    private final Modifier modifier;
    private final long offset;
    private final PopupProperties properties;
    private final Function content;
    private final int changed;
    private final int defaults;

    public DropdownRestart(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset, PopupProperties properties, Function content, int changed, int defaults) {
        this.expanded = expanded;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.offset = offset;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The saved changed flags get their lowest bit set before updateChangedFlags; for example,
        // 6 becomes 7. The defaults mask is passed on as it was captured.
        d_2.a(expanded, onDismissRequest, modifier, offset, properties, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
