/*
 * Ties the services step's feeding toggle to PetServiceType.FEEDING, so a click adds or removes
 * that service through the inherited onClick.
 */
package com.drarivia.enrollment.flow;

import com.drarivia.enrollment.PetCareServicesActivity;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;

import care.model.PetServiceType;

/** The services step's feeding toggle. */
public class FeedingClickListener extends ServiceToggleClickListener {
    public FeedingClickListener(PetCareServicesActivity activity, ViewsAttributeBoolean toggle) {
        super(activity, toggle, PetServiceType.FEEDING);
    }
}
