/*
 * Attribute item that shows a numeric range attribute on an attribute page, in one of two forms
 * chosen by the mode. In VIEW mode it adds a read-only navigation row with the label and the lower
 * and higher values; in EDIT mode it adds an optional label and a RangeSelector seeded from the
 * attribute's bounds and values. The edit selector reports changes to the fragment and also
 * follows the fragment's quinaryLiveData. It returns the fragment's view count plus the number of
 * views added.
 */
package app.attributes;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import actions.ValueAction;

import app.attribute2.AttributeItem;
import app.attribute2.AttributeLocation;
import app.attribute2.AttributeMode;
import app.attribute2.AttributePageEvent;
import app.attribute2.AttributePageFragment;
import app.capture.FunctionObserver;
import app.capture.LiveDataObserver;
import app.res.DimenIds;

import databinding.ActivityBinding;

import app.listeners.ValueChangeCallback;

import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.patternlib.hoopla.slider.RangeSeekBar;
import com.drarivia.patternlib.hoopla.slider.RangeSelector;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueRange;
import com.drarivia.sdk.models.ValueType;

import kotlin.jvm.internal.Intrinsics;

public final class RangeAttributeHandler extends AttributeItem {
    @Override // app.attribute2.AttributeItem
    public final int addToLayout(AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode, AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout, AttributeLocation attributeLocation) {
        Intrinsics.checkNotNullParameter(attributePageFragment, "attributePageFragment");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(attributeMode, "mode");
        Intrinsics.checkNotNullParameter(attributeLocation, "attributeLocation");
        // The attribute must be an AttributeValueRange; another subtype fails this cast.
        AttributeValueRange attributeValueRange = (AttributeValueRange) attribute;
        count = attributePageFragment.viewCount;
        // i stays 0 and is the fallback for a null higher value below.
        int i = 0;
        // Any mode other than VIEW or EDIT adds nothing and returns the view count unchanged.
        switch (attributeMode) {
            case VIEW: {
                Context context = attributePageFragment.getContext();
                int styleId = StyleResources.NavigationItem;
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, styleId);
                NavigationItem navigationItem = new NavigationItem(contextThemeWrapper);
                // The row is tagged with the attribute id, while the edit selector below is tagged
                // with the whole attribute.
                navigationItem.setTag(attributeValueRange.getMId());
                navigationItem.showChevron(false);
                String mLabel = attributeValueRange.getMLabel();
                navigationItem.setLeftText(StyleResources.NavigationItemText, mLabel);
                // Currency puts a dollar sign before each end, so lower 10 and higher 20 give
                // "$10-$20"; any other type gives "10-20".
                String str = attributeValueRange.getMValueType() == ValueType.CURRENCY
                        ? "$" + attributeValueRange.getMLowerValue() + "-$" + attributeValueRange.getMHigherValue()
                        : attributeValueRange.getMLowerValue() + "-" + attributeValueRange.getMHigherValue();
                navigationItem.setValueText(StyleResources.NavigationItemText_Dark, str);
                bindView(navigationItem);
                linearLayout.addView(navigationItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
                count++;
                break;
            }
            case EDIT: {
                Context context = attributePageFragment.getContext();
                // checkNotNull throws NullPointerException if the fragment has no context, for
                // example when it is not attached.
                Intrinsics.checkNotNull(context);
                RangeSelector rangeSelector = new RangeSelector(context, null);
                // The optional label is its own view, so it adds one to count on top of the
                // selector.
                if (attributeValueRange.getMPresentation().getMShowLabel()) {
                    attributePageFragment.addLabel(attributeValueRange.getMLabel(), linearLayout, attributeValueRange.getMId());
                    count++;
                }
                if (attributeValueRange.getMValueType() == ValueType.CURRENCY) {
                    rangeSelector.setPrefix("$");
                } else {
                    rangeSelector.setPrefix("");
                }
                rangeSelector.setSubLabel(attributeValueRange.getMSubLabel());
                // The bounds and values arrive as strings and go through Integer.parseInt; null
                // becomes 0 and text that is not a plain integer throws NumberFormatException.
                // Example: min "0", max "100", lower null and higher "50" give a range of 0 to 100
                // with values 0 and 50.
                String mMinValue = attributeValueRange.getMMinValue();
                int minValue = mMinValue != null ? Integer.parseInt(mMinValue) : 0;
                String mMaxValue = attributeValueRange.getMMaxValue();
                int maxValue = mMaxValue != null ? Integer.parseInt(mMaxValue) : 0;
                ActivityBinding binding = rangeSelector.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RangeSeekBar rangeSeekBar = binding.rangeSeekBar;
                Intrinsics.checkNotNullExpressionValue(rangeSeekBar, "rangeSeekBar");
                // The seek bar's bounds are set before setRangeValues, so the values are applied
                // against the new range.
                rangeSeekBar.setMinRange(minValue);
                rangeSeekBar.setMaxRange(maxValue);
                String mLowerValue = attributeValueRange.getMLowerValue();
                int lowerValue = mLowerValue != null ? Integer.parseInt(mLowerValue) : 0;
                String mHigherValue = attributeValueRange.getMHigherValue();
                rangeSelector.setRangeValues(lowerValue, mHigherValue != null ? Integer.parseInt(mHigherValue) : i);
                rangeSelector.setTag(attributeValueRange);
                // Changes to the selector's present value reach the fragment through
                // ValueChangeCallback; this observer is tied to the fragment's own lifecycle, not
                // its view lifecycle.
                ValueChangeCallback valueChangeCallback = new ValueChangeCallback(rangeSelector, attributePageFragment, attributeMode, 16);
                rangeSelector.getMPresentValue().observe(attributePageFragment, new FunctionObserver(valueChangeCallback, 2));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = attributePageFragment.getResources()
                        .getDimensionPixelSize(DimenIds.hoopla_range_view_top_margin);
                layoutParams.bottomMargin = attributePageFragment.getResources()
                        .getDimensionPixelSize(DimenIds.hoopla_range_view_bottom_margin);
                bindView(rangeSelector);
                linearLayout.addView(rangeSelector, layoutParams);
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
                // The selector counts as one view, so with a label shown a viewCount of 3 returns
                // 5.
                count++;
                ValueAction valueAction = new ValueAction(rangeSelector, 10, attributeValueRange);
                LiveDataObserver liveDataObserver = new LiveDataObserver(valueAction, 9);
                // quinaryLiveData is observed with the view lifecycle owner, so this observer is
                // removed when the fragment's view is destroyed; each emission goes to a
                // ValueAction holding the selector and this attribute.
                attributePageFragment.quinaryLiveData.observe(attributePageFragment.getViewLifecycleOwner(), liveDataObserver);
                break;
            }
            default:
                break;
        }
        return count;
    }

    public RangeAttributeHandler(Attribute attribute) {
        super(attribute);
    }
}
