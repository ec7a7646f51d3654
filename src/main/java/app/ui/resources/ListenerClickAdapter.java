/*
 * Forwards a view click to a Kotlin function. Kinds 0 and 1 behave the same: they require a
 * non-null view and throw otherwise. Any other kind passes the view through without checking it.
 */
package app.ui.resources;

import android.view.View;

import com.drarivia.patternlib.hoopla.HooplaFloatingActionButton;
import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerClickAdapter implements View.OnClickListener {
    public final int kind;
    public final Function1 listener;

    /**
     * kind is read on every click rather than fixed into behaviour here, and listener receives the
     * clicked view as its only argument.
     */
    public ListenerClickAdapter(Function1 listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch checks the listener for null and throws NullPointerException before calling
        // it.
        switch (kind) {
            case 0:
                int value = HooplaFloatingActionButton.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                Intrinsics.checkNotNull(view);
                this.listener.invoke(view);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                Intrinsics.checkNotNull(view);
                this.listener.invoke(view);
                return;
            default:
                int value2 = CareTextInput.errorColor;
                Function1 booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(view);
                return;
        }
    }
}
