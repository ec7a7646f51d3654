/*
 * Ties the services step's waste cleanup toggle to PetServiceType.WASTE_CLEANUP, so a click adds
 * or removes that service through the inherited onClick.
 */
package com.drarivia.enrollment.flow;

import com.drarivia.enrollment.PetCareServicesActivity;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;

import care.model.PetServiceType;

/** The services step's waste cleanup toggle. */
public class WasteCleanupClickListener extends ServiceToggleClickListener {
    public WasteCleanupClickListener(PetCareServicesActivity activity, ViewsAttributeBoolean toggle) {
        super(activity, toggle, PetServiceType.WASTE_CLEANUP);
    }
}
