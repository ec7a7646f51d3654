/*
 * Click handler for a SelectionPillsLayout. Kind 0 flips the layout's moreEnabled flag and passes
 * the layout's current items back to setItems, so they are re-applied under the new setting. Any
 * other kind forwards the click to the layout's click listener.
 */
package app.ui.resources;

import android.view.View;

import com.drarivia.patternlib.hoopla.SelectionPillsLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PillsLayoutClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectionPillsLayout layout;

    public PillsLayoutClickListener(SelectionPillsLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SelectionPillsLayout.Companion companion = SelectionPillsLayout.Companion;
                Intrinsics.checkNotNullParameter(this.layout, "this$0");
                this.layout.moreEnabled = !this.layout.moreEnabled;
                this.layout.setItems(this.layout.items);
                return;
            // The listener is fetched at click time, so if it is replaced after this object is
            // built, the replacement is the one called.
            default:
                this.layout.getClickListener().onClick(view);
                return;
        }
    }
}
