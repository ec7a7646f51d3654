/*
 * Keeps one pet service in the services step's chosen services in line with a toggle; subclasses
 * only fix which service it is.
 */
package com.drarivia.enrollment.flow;

import android.view.View;

import com.drarivia.enrollment.PetCareServicesActivity;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;

import care.model.PetServiceType;

/** A services-step toggle of one pet service: the service joins or leaves the profile's services as it is ticked. */
public class ServiceToggleClickListener implements View.OnClickListener {
    public final PetCareServicesActivity activity;
    public final ViewsAttributeBoolean toggle;
    public final PetServiceType service;

    public ServiceToggleClickListener(PetCareServicesActivity activity, ViewsAttributeBoolean toggle, PetServiceType service) {
        this.activity = activity;
        this.toggle = toggle;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // The toggle's value, read at click time, picks the direction: true adds the service and
        // false removes it.
        if (toggle.getValueAsBoolean()) {
            activity.careServices.services.add(service);
        } else {
            activity.careServices.services.remove(service);
        }
        // Refreshed after each change, so the next button follows the chosen services.
        PetCareServicesActivity.refreshNextButton(activity);
    }
}
