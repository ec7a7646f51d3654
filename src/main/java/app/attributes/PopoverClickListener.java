/*
 * Click handler for ZipCodePopover whose kind code chooses the action. Kind 0, set on the close
 * icon, dismisses the popover. Any other value, set as 1 on the use-current-location text, marks
 * the location view as processing and asks it for the current location.
 */
package app.attributes;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.db.DualLargeButtonBinding;

import com.drarivia.common.ui.SelectLocationView;

public final class PopoverClickListener implements View.OnClickListener {
    public final int kind;
    public final ZipCodePopover popover;

    public PopoverClickListener(ZipCodePopover zipCodePopover, int i) {
        this.kind = i;
        this.popover = zipCodePopover;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ZipCodePopover zipCodePopover = this.popover;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(zipCodePopover, "this$0");
                zipCodePopover.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(zipCodePopover, "this$0");
                DualLargeButtonBinding dualLargeButtonBinding = zipCodePopover.binding;
                // binding is set only by createView, so this throws
                // UninitializedPropertyAccessException if the popover's view was never created.
                if (dualLargeButtonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SelectLocationView selectLocationView = (SelectLocationView) dualLargeButtonBinding.thirdView;
                selectLocationView.isProcessing = true;
                selectLocationView.requestCurrentLocation();
                return;
        }
    }
}
