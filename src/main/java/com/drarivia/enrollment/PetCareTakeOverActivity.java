/*
 * Shows a pet-care take-over screen and restores its state from the launching intent or from saved
 * state. The call-to-action button hands off to a click listener, which fetches the provider
 * profile and picks the next screen. Screens started with request code 10001 return here, and this
 * activity then passes their data back to its own caller and closes. Tapping the skip message just
 * finishes the activity.
 */
package com.drarivia.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.main.core.data.petcare.ProviderProfile;
import app.main.ViewIds;
import app.main.LayoutIds;

public class PetCareTakeOverActivity extends BaseActivity
{
    /**
     * Read by the response handler to choose the job-application branch.
     */
    public boolean fromJobApplication;
    public String canProviderApply;
    public ProviderProfile petCareProfile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code the response handler uses for every for-result launch, so any
        // of those screens returning forwards its Intent data with RESULT_OK, whatever resultCode
        // the child set.
        if(requestCode == 10001)
        {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pet_care_take_over_activity, false, false);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        // Both sources use the same keys, because onSaveInstanceState writes the bundle under the
        // names the intent extras use.
        if (savedInstanceState == null)
        {
            petCareProfile = (ProviderProfile) getIntent().getSerializableExtra("PetCareProfile");
            fromJobApplication = getIntent().getBooleanExtra("FromJobApplication",false);
            canProviderApply = getIntent().getStringExtra("CanProviderApply");
        }
        else
        {
            petCareProfile = (ProviderProfile) savedInstanceState.getSerializable("PetCareProfile");
            fromJobApplication = savedInstanceState.getBoolean("FromJobApplication",false);
            canProviderApply = savedInstanceState.getString("CanProviderApply");
        }

        // hasProfile is fixed here, so the listener reflects whether a profile existed at
        // creation.
        findViewById(ViewIds.pet_care_take_over_cta).setOnClickListener(new PetCareTakeOverClickListener(this, petCareProfile != null));
        findViewById(ViewIds.pet_care_take_over_skip_message).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // When the profile is absent nothing is stored, so a restore yields null, as a launch
        // without the extra would.
        if(petCareProfile != null)
            outState.putSerializable("PetCareProfile", petCareProfile);
        outState.putBoolean("FromJobApplication",fromJobApplication);
        outState.putString("CanProviderApply",canProviderApply);
        super.onSaveInstanceState(outState);
    }
}
