/*
 * Keeps a clone attribute's sections in step with its stepper. Each change first stores the new
 * value. A rise appends one copy of the template section, inserts its layout, registers it with
 * the fragment and raises count; any other change removes the last tagged section view and its
 * list entry and lowers count. Only one section is added or removed per callback, whatever the
 * size of the change.
 */
package app.attribute2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarivia.patternlib.IncrementalSelector;
import com.drarivia.patternlib.SelectionListener;
import com.drarivia.sdk.models.AttributeSection;
import com.drarivia.sdk.models.AttributeValueClone;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorValueListener implements SelectionListener {
	public final AttributeValueClone attributeClone;
	public final AttributePageFragment pageFragment;
	public final ViewGroup sectionGroup;
	public final AttributeMode mode;
	public final AttributeLocation location;
	public final CloneAttributeItem owner;

	public SelectorValueListener(AttributeValueClone attributeValueClone, AttributePageFragment attributePageFragment, LinearLayout linearLayout, AttributeMode attributeMode, AttributeLocation attributeLocation, CloneAttributeItem cloneAttributeItem) {
		attributeClone = attributeValueClone;
		pageFragment = attributePageFragment;
		sectionGroup = linearLayout;
		mode = attributeMode;
		location = attributeLocation;
		owner = cloneAttributeItem;
	}

	@Override
	public final void onSelectionChanged(IncrementalSelector incrementalSelector, int oldValue, int newValue) {
		AttributeValueClone attributeClone = this.attributeClone;
		AttributePageFragment pageFragment = this.pageFragment;
		ViewGroup sectionGroup = this.sectionGroup;
		AttributeMode mode = this.mode;
		AttributeLocation location = this.location;
		CloneAttributeItem owner = this.owner;
		// checkNotNullParameter throws NullPointerException if any stored field is null, before
		// the clone value is changed.
		Intrinsics.checkNotNullParameter(attributeClone, "$attributeClone");
		Intrinsics.checkNotNullParameter(pageFragment, "$attributePageFragment");
		Intrinsics.checkNotNullParameter(sectionGroup, "$sectionGroupParent");
		Intrinsics.checkNotNullParameter(mode, "$mode");
		Intrinsics.checkNotNullParameter(location, "$attributeLocation");
		Intrinsics.checkNotNullParameter(owner, "this$0");
		attributeClone.setMCloneValue(newValue);
		if (newValue > oldValue) {
			// The copy is built from the template section's data, like the clones
			// CloneAttributeItem rebuilds.
			AttributeSection copy = attributeClone.getMCloneSection().copy(attributeClone.getMCloneSection().getData());
			attributeClone.getMClonedSections().add(copy);
			LinearLayout createSectionLayout = pageFragment.createSectionLayout(copy);
			// The new list size is used as the insert index; for example, adding a third clone
			// passes 3.
			AttributePageFragment.addViewAt(attributeClone.getMClonedSections().size(), createSectionLayout, sectionGroup);
			pageFragment.addSection(copy, mode, location);
			// The tag number equals the new list size, matching the 1-based tags
			// CloneAttributeItem gives, so the removal path can find this view later.
			createSectionLayout.setTag("attributeSection_" + attributeClone.getMClonedSections().size());
			pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_INSERTED, mode);
			int previousCount = owner.count;
			owner.count = previousCount + 1;
			return;
		}
		// The last section is found by the tag built from the current size, e.g.
		// attributeSection_2 when two clones exist; the view goes before its list entry so the
		// size still matches the tag.
		View findViewWithTag = sectionGroup.findViewWithTag("attributeSection_" + attributeClone.getMClonedSections().size());
		// Throws NullPointerException if no child view carries that tag.
		Intrinsics.checkNotNullExpressionValue(findViewWithTag, "findViewWithTag(...)");
		int defaultSectionIndex = AttributePageFragment.DEFAULT_SECTION_INDEX;
		sectionGroup.removeView(findViewWithTag);
		// Removes the final list entry, the one whose view was just removed by its tag.
		attributeClone.getMClonedSections().remove(attributeClone.getMClonedSections().size() - 1);
		pageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_REMOVED, mode);
		int currentCount = owner.count;
		owner.count = currentCount - 1;
	}
}
