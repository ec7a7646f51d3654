/*
 * Shows one of two tooltips on the UiElementsTwo screen, chosen by kind. Kind 0 anchors
 * tooltip_text1 at showTooltip1 with an empty third argument. Any other kind anchors tooltip_text3
 * at showTooltip2 with Button label. Both branches read the host's binding at click time, so a
 * click must not arrive before binding is assigned.
 */
package app.testharness.ui;

import android.view.View;

import app.ui.ids.StringResources;
import kotlin.jvm.internal.Intrinsics;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.testharness.patternlib.ui_elements.UiElementsTwo;

import app.ui4.UiElementsTwoBinding;

public final class UiElementsTwoTooltipListener implements View.OnClickListener {
    public final UiElementsTwo host;
    public final int kind;

    public UiElementsTwoTooltipListener(UiElementsTwo uiElementsTwo, int i) {
        this.kind = i;
        this.host = uiElementsTwo;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        UiElementsTwo uiElementsTwo = this.host;
        switch (i) {
            case 0:
                UiElementsTwo.Companion additionalSelectorsTag = UiElementsTwo.Companion;
                Intrinsics.checkNotNullParameter(uiElementsTwo, "this$0");
                String string = uiElementsTwo.getString(StringResources.tooltip_text1);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                UiElementsTwoBinding binding = uiElementsTwo.binding;
                // binding is null until the host sets it. A click before then throws
                // UninitializedPropertyAccessException instead of showing anything.
                if (binding != null) {
                    CustomTextView customTextView = binding.showTooltip1;
                    Intrinsics.checkNotNullExpressionValue(customTextView, "showTooltip1");
                    // Besides the text and the anchor, the third argument is the only difference
                    // between branches: empty here and Button label in the other.
                    uiElementsTwo.showTooltip(string, customTextView, "");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                UiElementsTwo.Companion additionalSelectorsTag2 = UiElementsTwo.Companion;
                Intrinsics.checkNotNullParameter(uiElementsTwo, "this$0");
                String string2 = uiElementsTwo.getString(StringResources.tooltip_text3);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                UiElementsTwoBinding binding2 = uiElementsTwo.binding;
                if (binding2 != null) {
                    // The clicked View is ignored; in this branch the anchor is always the bound
                    // showTooltip2, not the source of the click.
                    CustomTextView customTextView2 = binding2.showTooltip2;
                    Intrinsics.checkNotNullExpressionValue(customTextView2, "showTooltip2");
                    uiElementsTwo.showTooltip(string2, customTextView2, "Button label");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
