/*
 * Click listener for an alert popover's two buttons: mode 0 sets primaryClicked to true, and any
 * other mode sets secondaryClicked to true. Every click sets true again, even when the value is
 * already true.
 */
package app.ui.resources;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SetTrueClickListener implements View.OnClickListener {
    public final int a;
    public final HooplaAlertPopover b;

    public SetTrueClickListener(HooplaAlertPopover hooplaAlertPopover, int i) {
        this.a = i;
        this.b = hooplaAlertPopover;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.a;
        HooplaAlertPopover hooplaAlertPopover = this.b;
        switch (i) {
            case 0:
                int i2 = HooplaAlertPopover.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover, "this$0");
                hooplaAlertPopover.primaryClicked.setValue(Boolean.TRUE);
                return;
            default:
                int i3 = HooplaAlertPopover.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(hooplaAlertPopover, "this$0");
                hooplaAlertPopover.secondaryClicked.setValue(Boolean.TRUE);
                return;
        }
    }
}
