/*
 * Confirmation screen that invites the user to create a job, showing a provider's photo, name and
 * city and state. The provider profile comes from the launching intent's "profile" extra, or from
 * saved state after recreation, and onSaveInstanceState stores it again. The confirm and not-now
 * views pass their clicks to listener objects built with this activity. When a result comes back
 * for request 5003, the screen returns RESULT_OK with a job_id of 0 and finishes.
 */
package com.drarivia.prematch.ui;

import listeners.ButtonClickListener;

import android.content.Intent;
import android.os.Bundle;

import com.drarivia.patternlib.CircularImageView;
import com.drarivia.patternlib.CustomTextView;
import app.base.BaseActivity;
import com.drarivia.sdk.caremodules.UserSession;
import care.model.ProviderProfile;

import no.ImageLoader;
import res.IdRes2;
import compat.BundleUtils;

public class PostAJobConfirmationActivity extends BaseActivity {

    public ProviderProfile profile;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 4000 && resultCode == RESULT_OK) {

        } else if(requestCode == 5003) {
            // The returned data is reused when present so its extras are kept, but job_id is
            // always overwritten with 0.
            Intent intent = data == null ? new Intent() : data;
            intent.putExtra("job_id", 0);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(res.LayoutRes2.post_a_job_confirmation_page, false, false);
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

        Intent caller = getIntent();
        // Saved state is read before the intent so that a recreated screen uses the profile it
        // stored.
        if(savedInstanceState != null)
            profile = BundleUtils.getSerializable(savedInstanceState, "profile", ProviderProfile.class);
        else
            profile = BundleUtils.getSerializableExtra(caller, "profile", ProviderProfile.class);

        // A null thumbnail URL is swapped for an empty string before it is passed to the image
        // loader.
        if(profile.thumbnailUrl == null)
            profile.thumbnailUrl = "";

        CircularImageView profileImage = findViewById(IdRes2.provide_profile_image);
        profileImage.setDefaultProfileBitmap(profile.displayName);
        ImageLoader.loadImage(this, profile.thumbnailUrl, profileImage);

        CustomTextView secondaryDescriptionText = findViewById(res.IdRes2.secondary_description);
        String secondaryDescriptionTextString = "Share a few details about your needs with " + profile.displayName + " and other pet peeps like her.";
        secondaryDescriptionText.setText(secondaryDescriptionTextString);

        CustomTextView primaryDescriptionText = findViewById(res.IdRes2.primary_description);
        String primaryDescriptionTextString = "Create a job to share the details about what you're looking for.";
        primaryDescriptionText.setText(primaryDescriptionTextString);

        CustomTextView providerName = findViewById(res.IdRes2.provider_name);
        providerName.setText(profile.displayName);

        // The not-now label is replaced only when the session allows sending messages; otherwise
        // it keeps its text from the layout.
        if(UserSession.getInstance().canSendMessage()) {
            CustomTextView notNowText = findViewById(res.IdRes2.not_now_text);
            notNowText.setText("Just send a message.");
        }

        CustomTextView providerAddress = findViewById(res.IdRes2.provider_address);
        // City X and state Y are shown as "X, Y".
        providerAddress.setText(profile.city + ", " + profile.state);

        findViewById(res.IdRes2.ok_button).setOnClickListener(new ButtonClickListener(this, 0));

        findViewById(IdRes2.not_now_text).setOnClickListener(new ButtonClickListener(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("profile", profile);
        super.onSaveInstanceState(outState);
    }
}
