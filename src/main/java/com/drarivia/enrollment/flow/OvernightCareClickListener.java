/*
 * Ties the services step's overnight care toggle to PetServiceType.OVERNIGHT_CARE, so a click adds
 * or removes that service through the inherited onClick.
 */
package com.drarivia.enrollment.flow;

import com.drarivia.enrollment.PetCareServicesActivity;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;

import care.model.PetServiceType;

/** The services step's overnight care toggle. */
public class OvernightCareClickListener extends ServiceToggleClickListener {
    public OvernightCareClickListener(PetCareServicesActivity activity, ViewsAttributeBoolean toggle) {
        super(activity, toggle, PetServiceType.OVERNIGHT_CARE);
    }
}
