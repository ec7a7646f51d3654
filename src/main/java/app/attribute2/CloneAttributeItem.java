/*
 * Lays out an attribute whose value is a repeat count for a template section. In VIEW mode it adds
 * one navigation row showing the label and current count. In EDIT mode it adds an optional
 * subtitle, a stepper bounded by the attribute's minimum, maximum and interval, and one section
 * layout per cloned section. The stepper's SelectorValueListener then adds or removes sections as
 * the value changes, keeping count and the clone list in step with the views. count starts from
 * the fragment's viewCount and grows by one for each view added.
 */
package app.attribute2;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.e_2;
import com.drarivia.patternlib.DimenIds;
import com.drarivia.patternlib.IncrementalSelector;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSection;
import com.drarivia.sdk.models.AttributeSectionGroup;
import com.drarivia.sdk.models.AttributeValueClone;
import kotlin.jvm.internal.Intrinsics;

public final class CloneAttributeItem extends AttributeItem {

	public CloneAttributeItem(Attribute attribute) {
		super(attribute);
	}

	@Override
	public final int addToLayout(
			AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode,
			AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout,
			final AttributeLocation attributeLocation) {
		Intrinsics.checkNotNullParameter(attributePageFragment, "attributePageFragment");
		Intrinsics.checkNotNullParameter(attribute, "attribute");
		Intrinsics.checkNotNullParameter(attributeMode, "mode");
		Intrinsics.checkNotNullParameter(attributeLocation, "attributeLocation");
		final AttributeValueClone attributeValueClone = (AttributeValueClone) attribute;
		count = attributePageFragment.viewCount;
		// Only the NONE, NORMAL and STEPPER presentation types build views; any other type, or a
		// mode other than VIEW or EDIT, adds nothing and returns viewCount.
		switch (attributeValueClone.getMPresentation().getMPatternLibType()) {
			case NONE:
			case NORMAL:
			case STEPPER:
				switch (attributeMode) {
					case VIEW:
						AttributeMode attributeMode2 = attributeMode;
						Context context = attributePageFragment.getContext();
						NavigationItem navigationItem = new NavigationItem(new ContextThemeWrapper(context, StyleResources.NavigationItem));
						navigationItem.setTag(attributeValueClone.getMId());
						navigationItem.setDivider(false);
						navigationItem.setLeftText(StyleResources.NavigationItemText, attributeValueClone.getMLabel());
						navigationItem.setRightText(StyleResources.NavigationItemText_Dark, String.valueOf(attributeValueClone.getMCloneValue()));
						bindView(navigationItem);
						linearLayout.addView(navigationItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode2);
						count++;
						break;
					case EDIT:
						AttributeMode attributeMode3 = attributeMode;
						if (attributeValueClone.getMPresentation().getMShowLabel()) {
							attributePageFragment.addSubTitleDefault(attributeValueClone.getMLabel(), linearLayout, attributeValueClone.getMId());
							count++;
						}
						IncrementalSelector incrementalSelector = new IncrementalSelector(new ContextThemeWrapper(attributePageFragment.getActivity(), app.res.StyleResources.Stepper));
						Integer mMinValue = attributeValueClone.getMMinValue();
						// A missing minimum, maximum or interval falls back to 0, and an interval
						// of 0 also makes the rebuild loop below add no copies.
						int minValue = mMinValue != null ? mMinValue.intValue() : 0;
						Integer mMaxValue = attributeValueClone.getMMaxValue();
						int maxValue = mMaxValue != null ? mMaxValue.intValue() : 0;
						Integer mInterval = attributeValueClone.getMInterval();
						final int interval = mInterval != null ? mInterval.intValue() : 0;
						incrementalSelector.setPadding(e_2.dpToPx(60.0f), e_2.dpToPx(10.0f), e_2.dpToPx(60.0f), e_2.dpToPx(10.0f));
						incrementalSelector.setValueIncrement(interval);
						incrementalSelector.setValueMinimum(minValue);
						incrementalSelector.setValueMaximum(maxValue);
						incrementalSelector.setValue(attributeValueClone.getMCloneValue());
						incrementalSelector.setLabel(attributeValueClone.getMLabel());
						incrementalSelector.setTag(attributeValueClone.getMId());
						// The transition animates the section layouts that the listener later
						// inserts into or removes from this same layout.
						linearLayout.setLayoutTransition(new LayoutTransition());
						final IncrementalSelector incrementalSelector2 = incrementalSelector;
						// The listener gets this item so it can adjust count when it adds or
						// removes a section.
						incrementalSelector2.setValueChangeListener(new SelectorValueListener(attributeValueClone, attributePageFragment, linearLayout, attributeMode3, attributeLocation, this));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						int dimensionPixelSize = attributePageFragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
						layoutParams.topMargin = dimensionPixelSize;
						layoutParams.bottomMargin = dimensionPixelSize;
						bindView(incrementalSelector2);
						linearLayout.addView(incrementalSelector2, layoutParams);
						// Clones are rebuilt only when the fragment has saved state and the copy
						// flag is false; otherwise the flag is cleared and the existing clone list
						// is used as it stands.
						if (attributePageFragment.hasSavedStateCopy || !attributePageFragment.hasSavedState) {
							attributePageFragment.hasSavedStateCopy = false;
						} else {
							// rebuild one cloned section per step from the minimum up to the current value
							attributeValueClone.getMClonedSections().clear();
							// From minimum 1, interval 1 and value 3 this makes 3 copies. An
							// interval of 0 makes no copies.
							for (; interval > 0 && minValue <= attributeValueClone.getMCloneValue(); minValue += interval) {
								// Each copy is built from the template section's data, so every
								// clone starts from the template and not from an earlier clone.
								AttributeSection copy = attributeValueClone.getMCloneSection().copy(attributeValueClone.getMCloneSection().getData());
								attributeValueClone.getMClonedSections().add(copy);
							}
						}
						// Section layouts are placed from the current child count onward, right
						// after the stepper just added, in clone-list order.
						int childCount = linearLayout.getChildCount();
						int sectionNumber = 1;
						for (AttributeSection attributeSection : attributeValueClone.getMClonedSections()) {
							LinearLayout createSectionLayout = attributePageFragment.createSectionLayout(attributeSection);
							AttributePageFragment.addViewAt(childCount, createSectionLayout, linearLayout);
							attributePageFragment.addSection(attributeSection, attributeMode3, attributeLocation);
							// The tag number is the section's 1-based position;
							// SelectorValueListener looks up the last section by this tag when the
							// value drops, so with 3 clones it removes attributeSection_3.
							createSectionLayout.setTag("attributeSection_" + sectionNumber);
							childCount++;
							sectionNumber++;
							attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, attributeMode3);
							count++;
						}
						break;
				}
		}
		return count;
	}
}
