/*
 * Base for one attribute row on an attribute page. It holds the attribute model, the view bound to
 * it and a running count of views. Subclasses override addToLayout to build views and return the
 * updated count, while the base rejects null arguments and returns count unchanged.
 */
package app.attribute2;

import android.view.View;
import android.widget.LinearLayout;

import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeSectionGroup;
import kotlin.jvm.internal.Intrinsics;

public class AttributeItem {
	public final Attribute attribute;
	/**
	 * Number of layout children this item accounts for; CloneAttributeItem seeds it from the
	 * fragment's viewCount and adjusts it as views are added, and SelectorValueListener adjusts it
	 * as sections are added or removed.
	 */
	public int count;
	public View mView;

	public AttributeItem(Attribute attribute) {
		Intrinsics.checkNotNullParameter(attribute, "mAttribute");
		this.attribute = attribute;
	}

	/**
	 * Shown attributes are VISIBLE, hidden ones GONE, so hidden ones take no space.
	 */
	public final void bindView(View view) {
		if (attribute.getMShown()) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
		this.mView = view;
	}

	public int addToLayout(
			AttributePageFragment attributePageFragment, Attribute attribute, AttributeMode attributeMode,
			AttributeSectionGroup attributeSectionGroup, LinearLayout linearLayout, AttributeLocation attributeLocation) {
		Intrinsics.checkNotNullParameter(attributePageFragment, "attributePageFragment");
		Intrinsics.checkNotNullParameter(attribute, "attribute");
		Intrinsics.checkNotNullParameter(attributeMode, "mode");
		Intrinsics.checkNotNullParameter(attributeLocation, "attributeLocation");
		return this.count;
	}

	public void onBind() {
	}

	public void onFragmentAttached(AttributePageFragment attributePageFragment) {
		Intrinsics.checkNotNullParameter(attributePageFragment, "attributePageFragment");
	}

	public void onUnbind() {
	}
}
