/*
 * Focus listener for the add popover's hint input: when the input gains focus its hint is cleared
 * and the stored popover container is realigned, while losing focus does nothing.
 */
package app.attributes;

import android.view.View;
import android.widget.FrameLayout;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import kotlin.jvm.internal.Intrinsics;

public final class HintFocusListener implements View.OnFocusChangeListener {
    public final CareTextInput hintInput;
    public final AttributeAddPopover owner;
    public final View view;

    public HintFocusListener(CareTextInput careTextInput, AttributeAddPopover attributeAddPopover, FrameLayout frameLayout) {
        this.hintInput = careTextInput;
        this.owner = attributeAddPopover;
        this.view = frameLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int DEFAULT_FLAG = AttributeAddPopover.DEFAULT_FLAG;
        AttributeAddPopover attributeAddPopover = this.owner;
        Intrinsics.checkNotNullParameter(attributeAddPopover, "this$0");
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");
        // Only a gain of focus is handled, so the hint is not put back when focus leaves; the view
        // passed in is ignored in favour of the container stored at construction.
        if (z) {
            this.hintInput.setEditTextHint("");
            AttributeAddPopover.alignPopover(view2);
        }
    }
}
