package foundation;

import androidx.compose.material.MenuKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntRect;

import graphics.PictureCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes what the popup's placement gives into a state; kind 6: the dropdown's transform origin,
 * from the anchor's and the menu's bounds.
 */
public final class StateUpdater implements Function2<IntRect, IntRect, Unit> {
    private final MutableState state;
    private final int kind;

    public StateUpdater(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke(IntRect parentBounds, IntRect menuBounds) {
        state.setValue(PictureCallback.of(MenuKt.calculateTransformOrigin(parentBounds, menuBounds)));
        return Unit.INSTANCE;
    }
}
