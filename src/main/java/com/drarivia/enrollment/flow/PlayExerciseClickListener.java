/*
 * Ties the services step's play and exercise toggle to PetServiceType.PLAY_AND_EXERCISE, so a
 * click adds or removes that service through the inherited onClick.
 */
package com.drarivia.enrollment.flow;

import com.drarivia.enrollment.PetCareServicesActivity;
import com.drarivia.sdk.careui.views.ViewsAttributeBoolean;

import care.model.PetServiceType;

/** The services step's play and exercise toggle. */
public class PlayExerciseClickListener extends ServiceToggleClickListener {
    public PlayExerciseClickListener(PetCareServicesActivity activity, ViewsAttributeBoolean toggle) {
        super(activity, toggle, PetServiceType.PLAY_AND_EXERCISE);
    }
}
