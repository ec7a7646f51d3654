/*
 * Click listener for an AttributeAddPopover whose behaviour is picked by the int code given at
 * construction: code 0 only dismisses the popover, and any other code dismisses it and then marks
 * the popover's uiState.
 */
package app.attributes;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final AttributeAddPopover owner;

    public ActionClickListener(AttributeAddPopover owner, int i) {
        this.actionType = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int DEFAULT_FLAG = this.actionType;
        AttributeAddPopover owner = this.owner;
        switch (DEFAULT_FLAG) {
            case 0:
                int DEFAULT_FLAG2 = AttributeAddPopover.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                return;
            // Any code other than 0 lands here; dismiss runs first and uiState is set to true
            // afterwards, so observers of uiState see the change only after the dismiss call.
            default:
                int DEFAULT_FLAG3 = AttributeAddPopover.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                owner.uiState.setValue(Boolean.TRUE);
                return;
        }
    }
}
