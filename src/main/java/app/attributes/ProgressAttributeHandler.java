/*
 * Attribute item that shows a numeric progress attribute as a StepProgressBar on an attribute
 * page. addToLayout builds the bar with a themed context, copies the maximum and current value
 * from the attribute, adds it with vertical margins to the given layout and reports the addition
 * to the fragment. It returns the fragment's view count plus one for the bar. onBind defers its
 * work to a posted runnable.
 */
package app.attributes;

import android.os.Handler;
import android.widget.LinearLayout;

import app.attribute2.AttributeItem;
import app.attribute2.AttributeLocation;
import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;
import app.ui.resources.StyleRes;

import com.drarivia.patternlib.DimenIds;
import com.drarivia.patternlib.hoopla.StepProgressBar;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueProgressBar;

import kotlin.jvm.internal.Intrinsics;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

public final class ProgressAttributeHandler extends AttributeItem {
    /**
     * Both fields are assigned in addToLayout; each read below checks for null and throws
     * UninitializedPropertyAccessException if the field was never set.
     */
    public AttributeValueProgressBar attributeProgressBar;
    public StepProgressBar stepProgressBar;

    @Override // app.attribute2.AttributeItem
    public final int addToLayout(AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode, AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout, AttributeLocation attributeLocation) {
        Intrinsics.checkNotNullParameter(attributePageFragment, "attributePageFragment");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        Intrinsics.checkNotNullParameter(attributeLocation, "attributeLocation");
        // The attribute must be an AttributeValueProgressBar; any other subtype fails this cast
        // with ClassCastException.
        this.attributeProgressBar = (AttributeValueProgressBar) attribute;
        // count starts from the fragment's running view count, so the value returned continues the
        // page's numbering.
        count = attributePageFragment.viewCount;
        // Wrapping the fragment context with the step progress bar style lets the bar take that
        // theme when built in code.
        this.stepProgressBar = new StepProgressBar(new ContextThemeWrapper(attributePageFragment.getContext(), StyleRes.hoopla_step_progress_bar), null, 0);
        bindView(this.stepProgressBar);
        StepProgressBar stepProgressBar = this.stepProgressBar;
        if (stepProgressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStepProgressBar");
            throw null;
        }
        AttributeValueProgressBar attributeValueProgressBar2 = this.attributeProgressBar;
        if (attributeValueProgressBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAttributeProgressBar");
            throw null;
        }
        Integer mMaxValue = attributeValueProgressBar2.getMMaxValue();
        // A null maximum falls back to 100; a maximum of 5 is passed through as 5.
        stepProgressBar.setMaximumDots(mMaxValue != null ? mMaxValue.intValue() : 100);
        StepProgressBar stepProgressBar2 = this.stepProgressBar;
        if (stepProgressBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStepProgressBar");
            throw null;
        }
        AttributeValueProgressBar attributeValueProgressBar4 = this.attributeProgressBar;
        if (attributeValueProgressBar4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAttributeProgressBar");
            throw null;
        }
        stepProgressBar2.setCurrentValue(attributeValueProgressBar4.getMValue());
        // The bar spans the full width at its own height, with navigation_item_padding applied
        // equally as top and bottom margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dimensionPixelSize = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
        layoutParams.bottomMargin = dimensionPixelSize;
        layoutParams.topMargin = dimensionPixelSize;
        StepProgressBar stepProgressBar3 = this.stepProgressBar;
        if (stepProgressBar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStepProgressBar");
            throw null;
        }
        linearLayout.addView(stepProgressBar3, layoutParams);
        if (this.attributeProgressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAttributeProgressBar");
            throw null;
        }
        // Reports ATTRIBUTE_ADDED with the current mode so the fragment can update its enabled
        // state once the bar is in the layout.
        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
        StepProgressBar stepProgressBar4 = this.stepProgressBar;
        if (stepProgressBar4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStepProgressBar");
            throw null;
        }
        AttributeValueProgressBar attributeValueProgressBar6 = this.attributeProgressBar;
        if (attributeValueProgressBar6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAttributeProgressBar");
            throw null;
        }
        // The attribute model is kept as the view's tag, so code holding the bar can read its
        // attribute back.
        stepProgressBar4.setTag(attributeValueProgressBar6);
        // Exactly one view was added, so a viewCount of 4 returns 5.
        count++;
        return count;
    }

    @Override // app.attribute2.AttributeItem
    public final void onBind() {
        // The no-argument Handler binds to the calling thread's Looper, so the runnable, built
        // from this item with code 16, runs on a later turn of that loop instead of inside onBind.
        new Handler().post(new androidx.activity.b_2(this, 16));
    }

    public ProgressAttributeHandler(Attribute attribute) {
        super(attribute);
    }
}
