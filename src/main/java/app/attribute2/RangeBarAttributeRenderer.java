/*
 * Renders a range attribute either as a read-only row showing its lower and higher values or as an
 * editable range bar, depending on the mode. addToLayout starts from the fragment's view count,
 * adds one for each view it appends, and returns the new count. Modes other than VIEW and EDIT
 * append nothing and return the count unchanged. In edit mode, changes go to an
 * AttributeRangeListener created with kind 2.
 */
package app.attribute2;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueRange;
import com.drarivia.sdk.models.FormatType;
import com.drarivia.sdk.models.ValueType;
import com.custom.rangebarlib.RangeBar;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class RangeBarAttributeRenderer extends AttributeItem {
    public RangeBarAttributeRenderer(Attribute attribute) {
        super(attribute);
    }

    @Override
    public final int addToLayout(AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode, AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout, AttributeLocation attributeLocation) {
        final AttributeValueRange range = (AttributeValueRange)attribute;
        count = attributePageFragment.viewCount;
        boolean alternateFormat = false;
        switch (attributeMode) {
            case VIEW: {
                // VIEW builds a navigation row with the label on the left and the formatted range
                // on the right. It is tagged with the attribute id, whereas the edit bar below is
                // tagged with the attribute itself.
                final NavigationItem viewReference = new NavigationItem(new ContextThemeWrapper(attributePageFragment.getContext(), StyleResources.NavigationItem));
                viewReference.setTag(range.getMId());
                viewReference.setDivider(false);
                viewReference.setLeftText(StyleResources.NavigationItemText, range.getMLabel());
                String s;
                if (range.getMValueType() == ValueType.CURRENCY) {
                    // Currency values get a dollar sign on each end, so lower 10 and higher 20
                    // give "$10-$20".
                    s = "$" + range.getMLowerValue() + "-$" + range.getMHigherValue();
                }
                else {
                    String lowerText = range.getMLowerValue();
                    String higherText = range.getMHigherValue();
                    if (range.getMValueType() == ValueType.TIME) {
                        final FormatType formatType = range.getMPresentation().getMFormatType();
                        // Only TIME values in one of these four hour-minute-marker formats are
                        // converted; any other value is joined as stored, so 1 and 5 give "1-5".
                        if (formatType == FormatType.HH_MM_A || range.getMPresentation().getMFormatType() == FormatType.H_MM_A
                                || range.getMPresentation().getMFormatType() == FormatType.HH_MM_AA
                                || range.getMPresentation().getMFormatType() == FormatType.H_MM_AA) {
                            if (range.getMPresentation().getMFormatType() == FormatType.HH_MM_A
                                    || range.getMPresentation().getMFormatType() == FormatType.H_MM_AA) {
                                // alternateFormat becomes true only for HH_MM_A and H_MM_AA and
                                // stays false for H_MM_A and HH_MM_AA.
                                alternateFormat = true;
                            }
                            // Converts the stored lower and higher values to display text
                            // without changing the attribute.
                            lowerText = com.bumptech.glide.c_2.toDisplayTime(lowerText, alternateFormat);
                            higherText = com.bumptech.glide.c_2.toDisplayTime(higherText, alternateFormat);
                        }
                    }
                    s = lowerText + "-" + higherText;
                }
                viewReference.setRightText(StyleResources.NavigationItemText_Dark, s);
                this.bindView(viewReference);
                linearLayout.addView(viewReference, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
                count++;
                break;
            }
            case EDIT: {
                // The optional subtitle is a separate view and adds one to the count, so edit mode
                // returns the starting count plus one or two.
                if (range.getMPresentation().getMShowLabel()) {
                    attributePageFragment.addSubTitleDefault(range.getMLabel(), linearLayout, range.getMId());
                    count++;
                }
                final List<String> rangeBarValues = range.getRangeBarValues();
                // The lower index comes from the Kotlin collections helper, the higher from the list itself;
                // indexOf gives -1 when no entry is equal.
                final int indexOfValue = CollectionsKt.indexOf(rangeBarValues, range.getMLowerValue());
                // A value missing from the list gives index -1, which is passed on to
                // setRangeIndices unchanged.
                final int index = rangeBarValues.indexOf(range.getMHigherValue());
                final RangeBar rangeBar = new RangeBar(attributePageFragment.getContext());
                if (range.getMValueType() == ValueType.CURRENCY) {
                    // The prefix is set to an empty string for non-currency values, so only
                    // currency labels show a dollar sign.
                    rangeBar.currencyPrefix = "$";
                }
                else {
                    rangeBar.currencyPrefix = "";
                }
                rangeBar.setLabelArray(rangeBarValues.toArray(new String[0]));
                rangeBar.setLabelPadding(com.bumptech.glide.e_2.dpToPx(10.0f));
                rangeBar.setRangeIndices(indexOfValue, index);
                // The bar is tagged with the range attribute object itself.
                rangeBar.setTag(range);
                rangeBar.setOnRangeChangeListenerString(new AttributeRangeListener(attributePageFragment, attributeMode, 2));
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.bindView(rangeBar);
                linearLayout.addView(rangeBar, layoutParams);
                // The fragment is told first that an attribute was added and then that it was
                // updated.
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode);
                count++;
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode);
                break;
            }
            default:
                break;
        }
        return count;
    }
}
