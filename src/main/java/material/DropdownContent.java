/*
 * Composable lambda the dropdown's popup runs: it draws the menu's content column with its
 * visibility transition, its transform origin, a scroll state starting at 0, the modifier and the
 * caller's content.
 */
package material;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.material.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The popup content of the dropdown (kind 0): the menu's animated column over a remembered
 * scroll state, showing the caller's content.
 */
public final class DropdownContent implements Function2<Composer, Integer, Unit> {
    private final MutableTransitionState visibleState;
    private final MutableState transformOriginState;
    private final Modifier modifier;
    private final Object content;
    private final int dirty;
    private final int kind;

    public DropdownContent(MutableTransitionState visibleState, MutableState transformOriginState, Modifier modifier, Object content, int dirty, int kind) {
        this.visibleState = visibleState;
        this.transformOriginState = transformOriginState;
        this.modifier = modifier;
        this.content = content;
        this.dirty = dirty;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skips only when the changed bits under mask 11 equal 2 and the composer allows skipping;
        // for example, changed 2 gives 2 and skips, while changed 3 gives 3 and composes again.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // content must be a Function3 or the cast throws; dirty is shifted right by 3 and
            // masked with 7168, so a dirty of 57344 passes 7168.
            MenuKt.DropdownMenuContent(visibleState, transformOriginState, ScrollKt.rememberScrollState(0, composer, 0, 1), modifier, (Function3) content, composer, (dirty >> 3) & 7168, 0);
        }
        return Unit.INSTANCE;
    }
}
