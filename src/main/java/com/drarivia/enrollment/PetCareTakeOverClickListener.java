/*
 * Handles taps on the take-over call-to-action by requesting the current member's provider
 * profile. The response handler it builds around itself later reads back the activity and the
 * hasProfile flag.
 */
package com.drarivia.enrollment;

import android.view.View;

import g.a.a.w.Session;
import app.care.core.service.profile.ServiceCategory;
import app.core.util.DateUtil;

public class PetCareTakeOverClickListener implements View.OnClickListener
{
    public final PetCareTakeOverActivity activity;
    public final boolean hasProfile;

    public PetCareTakeOverClickListener(PetCareTakeOverActivity activity, boolean hasProfile)
    {
        this.activity = activity;
        this.hasProfile = hasProfile;
    }

    @Override
    public void onClick(View v)
    {
        // Each tap starts a new fetch, and the result is delivered to the handler asynchronously.
        DateUtil.fetchProviderProfile(Session.getInstance().memberId(),
                ServiceCategory.UNKNOWN, activity.defaultCareRequestGroup(),
                false, new PetCareTakeOverResponseHandler(this));

    }
}
