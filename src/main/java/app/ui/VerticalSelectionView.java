/*
 * Row view that shows one care service as a label and an icon, using a layout inflated into
 * itself. setVertical picks the service and sets the text and icon. setState records how the row
 * looks, shows or hides its border, add and selected images, and refreshes the icon. The icon
 * comes from a fixed table per service: the service icon set when isProviderApp() is true, the
 * selector set otherwise, and the selected image of that set only in SELECTED. setVertical must
 * run before setState or updateIcon, which throw while no service is set.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import app.member.ServiceType;
import app.res.AdditionalPetType;
import app.res.DismissAnimationListener;
import app.res.StringResources;
import app.res.ViewIds;
import app.ui.resources.Drawables;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class VerticalSelectionView extends RelativeLayout {
	/**
	 * Eight triples of service type, service-icon item and selector-icon item; the two items of a
	 * service always share one text id.
	 */
	public final List items;
	/**
	 * Null until setVertical; reading it for matching throws an uninitialized-property exception.
	 */
	public ServiceType serviceId;
	/**
	 * Starts as NORMAL; setState replaces it and updateIcon reads it.
	 */
	public SelectionState state;
	public final View view;

	public VerticalSelectionView(Context context) {
		super(context, null, 0);
		this.state = SelectionState.NORMAL;
		// each service maps to a pair of icon sets: service icons (second) and selector icons (third)
		this.items = CollectionsKt.listOf(new Triple[]{new Triple(ServiceType.CHILD_CARE, new VerticalItem(StringResources.vertical_child_care, AdditionalPetType.ic_child_care_service, AdditionalPetType.ic_child_care_selected_service), new VerticalItem(StringResources.vertical_child_care, AdditionalPetType.ic_child_care_selector, AdditionalPetType.ic_child_care_selector_selected)), new Triple(ServiceType.SENIOR_CARE, new VerticalItem(StringResources.vertical_senior_care, AdditionalPetType.ic_senior_care_service, AdditionalPetType.ic_senior_care_selected_service), new VerticalItem(StringResources.vertical_senior_care, AdditionalPetType.ic_senior_care_selector, AdditionalPetType.ic_senior_care_selector_selected)), new Triple(ServiceType.TUTORING, new VerticalItem(StringResources.vertical_tutoring, AdditionalPetType.ic_tutoring_service, AdditionalPetType.ic_tutoring_selected_service), new VerticalItem(StringResources.vertical_tutoring, AdditionalPetType.ic_tutoring_selector, AdditionalPetType.ic_tutoring_selector_selected)), new Triple(ServiceType.HOUSE_KEEPING, new VerticalItem(StringResources.vertical_house_keeping, AdditionalPetType.ic_housekeeping_service, AdditionalPetType.ic_housekeeping_selected_service), new VerticalItem(StringResources.vertical_house_keeping, AdditionalPetType.ic_house_keeping_selector, AdditionalPetType.ic_house_keeping_selector_selected)), new Triple(ServiceType.ERRANDS_ODD_JOBS, new VerticalItem(StringResources.vertical_errands, AdditionalPetType.ic_errands_service, AdditionalPetType.ic_errands_selected_service), new VerticalItem(StringResources.vertical_errands, AdditionalPetType.ic_errands_selector, AdditionalPetType.ic_errands_selector_selected)), new Triple(ServiceType.SPL_NEEDS, new VerticalItem(StringResources.vertical_special_needs, AdditionalPetType.ic_special_needs_service, AdditionalPetType.ic_special_needs_selected_service), new VerticalItem(StringResources.vertical_special_needs, AdditionalPetType.ic_special_needs_selector, AdditionalPetType.ic_special_needs_selector_selected)), new Triple(ServiceType.PET_CARE, new VerticalItem(StringResources.vertical_pet_care, AdditionalPetType.ic_pet_care_service, AdditionalPetType.ic_pet_care_selected_service), new VerticalItem(StringResources.vertical_pet_care, AdditionalPetType.ic_pet_care_selector, AdditionalPetType.ic_pet_care_selector_selected)), new Triple(ServiceType.DAY_CARE_LEADS, new VerticalItem(app.resources.StringResources.vertical_day_care_leads, Drawables.ic_hoopla_daycare_leads, Drawables.ic_hoopla_daycare_leads_selected), new VerticalItem(app.resources.StringResources.vertical_day_care_leads, Drawables.ic_hoopla_daycare_leads, Drawables.ic_hoopla_daycare_leads_selected))});
		// View.inflate with a non-null root attaches the layout to this view and returns that
		// root, so view refers to this layout for the findViewById lookups.
		View inflatedView = View.inflate(context, DismissAnimationListener.hoopla_vertical_selection_item_view, this);
		Intrinsics.checkNotNullExpressionValue(inflatedView, "inflate(...)");
		this.view = inflatedView;
	}

	public final void updateIcon() {
		Number number;
		Object match;
		// isProviderApp() picks the service icon set (second) when true and the selector set
		// (third) when false.
		if (com.bumptech.glide.e_2.isProviderApp()) {
			// Linear search for the first triple whose type is identical to serviceId; with no
			// match the icon is left as it is.
			Iterator it = this.items.iterator();
			while (true) {
				if (!it.hasNext()) {
					match = null;
					break;
				}
				match = it.next();
				Object first = ((Triple) match).getFirst();
				ServiceType serviceType = this.serviceId;
				// serviceId is checked on each step, so a call before setVertical throws on the
				// first entry.
				if (serviceType == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mServiceId");
					throw null;
				}
				if (first == serviceType) {
					break;
				}
			}
			Triple triple = (Triple) match;
			VerticalItem verticalItem;
			if (triple != null && (verticalItem = (VerticalItem) triple.getSecond()) != null) {
				SelectionState state = this.state;
				Intrinsics.checkNotNullParameter(state, "state");
				// Example: PET_CARE in SELECTED state gives ic_pet_care_selected_service here, and
				// any other state gives ic_pet_care_service.
				number = state == SelectionState.SELECTED ? Integer.valueOf(verticalItem.selectedImageId) : Integer.valueOf(verticalItem.imageId);
			} else {
				number = null;
			}
		} else {
			Iterator it2 = this.items.iterator();
			while (true) {
				if (!it2.hasNext()) {
					match = null;
					break;
				}
				match = it2.next();
				Object first = ((Triple) match).getFirst();
				ServiceType serviceType = this.serviceId;
				if (serviceType == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mServiceId");
					throw null;
				}
				if (first == serviceType) {
					break;
				}
			}
			Triple triple2 = (Triple) match;
			VerticalItem verticalItem2;
			if (triple2 != null && (verticalItem2 = (VerticalItem) triple2.getThird()) != null) {
				SelectionState state2 = this.state;
				Intrinsics.checkNotNullParameter(state2, "state");
				// Example: PET_CARE in SELECTED state gives ic_pet_care_selector_selected;
				// DAY_CARE_LEADS gives the same drawables in both branches.
				number = state2 == SelectionState.SELECTED ? Integer.valueOf(verticalItem2.selectedImageId) : Integer.valueOf(verticalItem2.imageId);
			} else {
				number = null;
			}
		}
		if (number != null) {
			int imageId = number.intValue();
			View view = this.view;
			if (view != null) {
				((ImageView) view.findViewById(ViewIds.image)).setImageResource(imageId);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mView");
				throw null;
			}
		}
	}

	/**
	 * Each state touches only its own images and never resets the others, so visibility
	 * accumulates. ADD_NEW followed by NORMAL leaves the add image shown, and SELECTED followed by
	 * NO_STROKES leaves the selected image shown.
	 */
	public final void setState(SelectionState state) {
		Intrinsics.checkNotNullParameter(state, "state");
		this.state = state;
		switch (state) {
			case NO_STROKES:
				View view = this.view;
				if (view == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				}
				((ImageView) view.findViewById(ViewIds.border)).setVisibility(View.GONE);
				break;
			case ADD_NEW:
				View view2 = this.view;
				if (view2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				}
				((ImageView) view2.findViewById(ViewIds.add)).setVisibility(View.VISIBLE);
				break;
			// Selecting shows the selected image and hides the add image in one step.
			case SELECTED:
				View view3 = this.view;
				if (view3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				}
				((ImageView) view3.findViewById(ViewIds.selected)).setVisibility(View.VISIBLE);
				View view4 = this.view;
				if (view4 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				}
				((ImageView) view4.findViewById(ViewIds.add)).setVisibility(View.GONE);
				break;
			case NORMAL:
				View view5 = this.view;
				if (view5 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mView");
					throw null;
				}
				((ImageView) view5.findViewById(ViewIds.selected)).setVisibility(View.GONE);
				break;
		}
		// The icon is refreshed after the visibility changes, so this throws if setVertical has
		// not run yet.
		updateIcon();
	}

	public final void setVertical(ServiceType serviceId) {
		Object match;
		Intrinsics.checkNotNullParameter(serviceId, "serviceId");
		// The service is stored before updateIcon, which reads it.
		this.serviceId = serviceId;
		// The icon follows the current state, so a service set while SELECTED shows the selected
		// image at once.
		updateIcon();
		Iterator it = this.items.iterator();
		while (true) {
			if (!it.hasNext()) {
				match = null;
				break;
			} else {
				match = it.next();
				Object first = ((Triple) match).getFirst();
				ServiceType serviceType = this.serviceId;
				if (serviceType == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mServiceId");
					throw null;
				}
				if (first == serviceType) {
					break;
				}
			}
		}
		Triple triple = (Triple) match;
		VerticalItem verticalItem;
		Number number;
		// The label is taken from the service-icon item; the selector item carries the same text
		// id.
		if (triple != null && (verticalItem = (VerticalItem) triple.getSecond()) != null) {
			number = Integer.valueOf(verticalItem.textId);
		} else {
			number = null;
		}
		// A service missing from the table leaves the text unchanged.
		if (number != null) {
			int textId = number.intValue();
			View view = this.view;
			if (view != null) {
				((TextView) view.findViewById(ViewIds.text)).setText(textId);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mView");
				throw null;
			}
		}
	}

	// The inflated item view under the name the Hoopla vertical selection reads.
	public final View getMView() {
		return this.view;
	}
}
