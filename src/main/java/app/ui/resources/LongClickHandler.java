/*
 * Handles a view's long press by passing that view to the stored Kotlin function and returning
 * true, so the event counts as consumed.
 */
package app.ui.resources;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int variant;

    public final Function1 listener;

    public LongClickHandler(final Function1 listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // Both cases do the same work, so every variant value behaves identically.
        switch (variant) {
            case 0:
                // HooplaFloatingActionButton long click
                this.listener.invoke(v);
                return true;
            default:
                // HooplaLargeButton long click
                this.listener.invoke(v);
                return true;
        }
    }
}
