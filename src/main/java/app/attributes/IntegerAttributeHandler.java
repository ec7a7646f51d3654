/*
 * Adds the editing control for an integer attribute to a page layout and returns how many views
 * the page holds afterwards. Only EDIT mode adds anything. The attribute's pattern-library type
 * then chooses an IncrementalStepper (for the three stepper types) or a RulerSlider, and any other
 * type adds nothing. Each control is configured from the attribute's min, max, interval and label,
 * given a change listener built with the page and mode, and followed by updateEnabledState with
 * ATTRIBUTE_ADDED.
 */
package app.attributes;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.attribute2.AttributeItem;
import app.attribute2.AttributeLocation;
import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;
import app.capture.FunctionObserver;
import kotlin.jvm.internal.Intrinsics;
import app.core.FontUtils;
import app.listeners.ValueChangeCallback;
import app.res.DimenIds;
import app.res.StringResources;
import app.tabs.QuinaryTabSwitchHandler;
import app.ui.resources.ButtonSize;
import c9.RecordingTimer;
import app.ui.resources.StyleRes;

import com.drarivia.patternlib.hoopla.IncrementalStepper;
import com.drarivia.patternlib.hoopla.slider.RulerSlider;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueInteger;
import com.drarivia.sdk.models.PatternLibType;

public final class IntegerAttributeHandler extends AttributeItem {
    public IntegerAttributeHandler(Attribute attribute) {
        super(attribute);
    }

    @Override // app.attribute2.AttributeItem
    public final int addToLayout(final AttributePageFragment attributePageFragment, Attribute attribute, final AttributeMode mode, AttributeSectionGroup attributeSectionGroup, LinearLayout layout, AttributeLocation attributeLocation) {
        String str;
        Intrinsics.checkNotNullParameter(attributePageFragment, "attributePageFragment");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(attributeLocation, "attributeLocation");
        final AttributeValueInteger attributeValueInteger = (AttributeValueInteger) attribute;
        count = attributePageFragment.viewCount;
        if (mode == AttributeMode.EDIT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One bottom margin, read from resources, is shared by both control types.
            int dimensionPixelSize = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.hoopla_stepper_top_margin);
            PatternLibType patternLibType = attributeValueInteger.getMPresentation().getMPatternLibType();
            switch (patternLibType) {
                case STEPPER_INLINE:
                case STEPPER_INLINE_LARGE:
                case STEPPER: {
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (attributeValueInteger.getMPresentation().getMShowLabel()) {
                        attributePageFragment.addLabel(attributeValueInteger.getMLabel(), layout, attributeValueInteger.getMId());
                        count++;
                    }
                    // The themed context takes its text style from the pattern-library type's
                    // value, so the style follows the stepper variant.
                    Context contextThemeWrapper = new ContextThemeWrapper(attributePageFragment.getContext(), FontUtils.getTextStyleResId(attributeValueInteger.getMPresentation().getMPatternLibType().getValue()));
                    Integer mMinValue2 = attributeValueInteger.getMMinValue();
                    // A missing minimum or maximum becomes 0 and a missing interval becomes a step
                    // of 1, so an attribute with no bounds gets min and max both 0.
                    int intValue = mMinValue2 != null ? mMinValue2.intValue() : 0;
                    Integer mMaxValue2 = attributeValueInteger.getMMaxValue();
                    IncrementalStepper stepper = new IncrementalStepper(contextThemeWrapper, null);
                    stepper.setMin(intValue);
                    stepper.setMax(mMaxValue2 != null ? mMaxValue2.intValue() : 0);
                    stepper.setCurrentValue(attributeValueInteger.getMValue());
                    Integer mInterval = attributeValueInteger.getMInterval();
                    stepper.setStepSize(mInterval != null ? mInterval.intValue() : 1);
                    // Only the attribute with id milesWillingToTravel gets nonzero thresholds
                    // (step 1, minimum 5) and separate singular and plural labels; every other
                    // attribute sets both thresholds to 0.
                    if (Intrinsics.areEqual(attributeValueInteger.getMId(), "milesWillingToTravel")) {
                        stepper.setThresholdStepSize(1);
                        stepper.setThresholdMin(5);
                        Context context = attributePageFragment.getContext();
                        // The singular label falls back to the attribute's own label when the
                        // fragment has no context or the resource lookup gives null.
                        if (context == null || (str = context.getString(StringResources.mile)) == null) {
                            str = attributeValueInteger.getMLabel();
                        }
                        stepper.setLabel(str);
                        stepper.setPluralLabel(attributeValueInteger.getMLabel());
                    } else {
                        stepper.setThresholdStepSize(0);
                        stepper.setThresholdMin(0);
                        stepper.setLabel(attributeValueInteger.getMLabel());
                    }
                    stepper.setSubLabel(attributeValueInteger.getMSubLabel());
                    stepper.setTag(attributeValueInteger);
                    // Only STEPPER_INLINE_LARGE enlarges the label; the other two stepper types
                    // keep the default size.
                    if (attributeValueInteger.getMPresentation().getMPatternLibType() == PatternLibType.STEPPER_INLINE_LARGE) {
                        stepper.setLabelSize(ButtonSize.LARGE);
                    }
                    stepper.updateViews();
                    stepper.setOnValueChangeListener(new ValueChangeCallback(stepper, attributePageFragment, mode, 15));
                    bindView(stepper);
                    // The stepper uses layoutParams2, so its height stays WRAP_CONTENT, while the
                    // ruler slider sets a fixed height on layoutParams.
                    layoutParams2.bottomMargin = dimensionPixelSize;
                    layout.addView(stepper, layoutParams2);
                    // Reported after addView, so the enabled state is recomputed with the new
                    // control already in the layout.
                    attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                    count++;
                    break;
                }
                case RULER_SLIDER: {
                    if (attributeValueInteger.getMPresentation().getMShowLabel()) {
                        attributePageFragment.addLabel(attributeValueInteger.getMLabel(), layout, attributeValueInteger.getMId());
                        count++;
                    }
                    // The ruler slider always uses the hoopla_ruler_slider style rather than a
                    // style chosen by pattern type, and it sets no interval or label text of its
                    // own; a shown label is added as a separate view above it.
                    int defaultValue = StyleRes.hoopla_ruler_slider;
                    ContextThemeWrapper contextWrapper = new ContextThemeWrapper(attributePageFragment.getContext(), defaultValue);
                    RulerSlider rulerSlider = new RulerSlider(contextWrapper, null, 0);
                    Integer mMinValue = attributeValueInteger.getMMinValue();
                    rulerSlider.setMinValue(mMinValue != null ? mMinValue.intValue() : 0);
                    Integer mMaxValue = attributeValueInteger.getMMaxValue();
                    rulerSlider.setMaxValue(mMaxValue != null ? mMaxValue.intValue() : 0);
                    String mPrefix = attributeValueInteger.getMPresentation().getMPrefix();
                    rulerSlider.setPrefix(mPrefix);
                    rulerSlider.setTag(attributeValueInteger);
                    rulerSlider.selectValue(attributeValueInteger.getMValue());
                    rulerSlider.setOnValueChangedListener(new AttributeSliderListener(rulerSlider, attributePageFragment, mode));
                    // The same dimension is applied both as the view's minimum height and as its
                    // fixed layout height.
                    rulerSlider.setMinimumHeight(contextWrapper.getResources().getDimensionPixelSize(RecordingTimer.ruler_slider_height));
                    layoutParams.height = contextWrapper.getResources().getDimensionPixelSize(RecordingTimer.ruler_slider_height);
                    layoutParams.bottomMargin = dimensionPixelSize;
                    // The slider is also subscribed to the page's quinaryLiveData through a
                    // handler built with the slider and the attribute.
                    QuinaryTabSwitchHandler quinaryTabSwitchHandler = new QuinaryTabSwitchHandler(rulerSlider, 9, attributeValueInteger);
                    FunctionObserver functionObserver = new FunctionObserver(quinaryTabSwitchHandler, 7);
                    // Observed with the fragment's view lifecycle as owner, so the observer is
                    // dropped when the page's views are destroyed.
                    attributePageFragment.quinaryLiveData.observe(attributePageFragment.getViewLifecycleOwner(), functionObserver);
                    bindView(rulerSlider);
                    layout.addView(rulerSlider, layoutParams);
                    attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode);
                    count++;
                    break;
                }
                default:
                    break;
            }
        }
        return count;
    }
}
