/*
 * Shows an overlay screen, with its action bar hidden, that holds a tappable legal disclaimer and
 * a confirm button; it slides in when created and slides toward the bottom when left. This class
 * sends the request that sets "member/seeker.matchingOverlay.displayed" to "true" only from
 * onBackPressed.
 */
package com.drarivia.matching.ui.job;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.SessionParams;
import com.drarivia.sdk.caremodules.provider.DefaultCallback;
import app.base.BaseActivity;

import g.HashUtil;
import core.IndexClickListener;

import java.util.HashMap;

import resources.ResourceAnimations;
import resources.ResourceIds;
import resources.ResourceLayouts;
import resources.ResourceStrings;

public class CareMatchOverlayActivity extends BaseActivity {

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        HashMap sessionParams = SessionParams.INSTANCE;
        // Runs after super.onBackPressed(), so the request is queued while the activity is already
        // finishing; DefaultCallback receives the response.
        HashUtil.createRequest("member/seeker.matchingOverlay.displayed", 0, "value", "true").send(new DefaultCallback());
        // Must come after finishing starts so that it replaces the default exit animation with the
        // slide toward the bottom.
        overridePendingTransition(ResourceAnimations.no_slide, ResourceAnimations.slide_bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_care_match_overlay);
        overridePendingTransition(ResourceAnimations.slide_in, ResourceAnimations.no_slide);
        getSupportActionBar().hide();
        CustomTextView legalDisclaimer = findViewById(ResourceIds.legal_disclaimer);
        legalDisclaimer.setClickable(true);
        // LinkMovementMethod makes links inside the HTML string respond to taps; without it they
        // would render but do nothing.
        legalDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        legalDisclaimer.setText(Html.fromHtml(getResources().getString(ResourceStrings.matching_legal_disclaimer_text)));
        ((CustomTextView) findViewById(ResourceIds.got_it_cta)).setOnClickListener(new IndexClickListener(this, 8));
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Repeats the exit animation pair so that leaving by any path that pauses this screen uses
        // the same slide, not only back.
        overridePendingTransition(ResourceAnimations.no_slide, ResourceAnimations.slide_bottom);
    }

    /** Opens the overlay over the caller; it slides in from below. */
    public static void show(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(activity, CareMatchOverlayActivity.class));
    }
}
