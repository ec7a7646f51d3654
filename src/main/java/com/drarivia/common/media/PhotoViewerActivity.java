/*
 * Opens a read-only photo viewer for one member. onCreate reads the member id and two display
 * flags from the intent, sets the title, and on first creation adds a PhotoViewerFragment with
 * editing, adding and captions off and an empty view shown. Tagging the fragment
 * "HeadlessFragmentTag" lets a recreated screen find and reuse it instead of adding a second one.
 * onStart logs a profile picture view event each time the screen becomes visible, and
 * startForResult opens the screen from a fragment with only the member id set.
 */
package com.drarivia.common.media;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsProvider;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.FirebaseApp;
import app.capture.IndicatorStyle;
import app.capture.PageIndicator;
import app.ui.PhotoViewerFragment;
import app.res.AdditionalPetType;
import app.res.DismissAnimationListener;
import app.res.StringResources;
import app.res.ViewIds;

import com.google.firebase.analytics.FirebaseAnalytics;

public class PhotoViewerActivity extends BaseActivity {

    public PhotoViewerFragment headlessFragment;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The extras are read before super.onCreate; a missing memberId gives 0, and both flags
        // default to false.
        final int memberId = getIntent().getIntExtra("memberId", 0);
        final boolean hoopla = getIntent().getBooleanExtra("hoopla", false);
        final boolean isRedesign = getIntent().getBooleanExtra("IS_REDESIGN_PROFILE", false);

        super.onCreate(savedInstanceState);
        // Both branches use the same layout; hoopla only blanks the title instead of setting
        // activityTitle_photoViewer.
        if (hoopla) {
            setContentView(DismissAnimationListener.photoviewer_activity);
            this.setTitle("");
        } else {
            setContentView(DismissAnimationListener.photoviewer_activity);
            setTitle(StringResources.activityTitle_photoViewer);
        }

        // The configuration block runs only when the tag lookup finds nothing, so a fragment the
        // manager already holds is kept as it is.
        if ((headlessFragment = (PhotoViewerFragment) getSupportFragmentManager().findFragmentByTag("HeadlessFragmentTag")) == null) {
            int emptyViewResId = AdditionalPetType.photoviewer_empty_view;
            final PhotoViewerFragment fragment = new PhotoViewerFragment(0);
            fragment.editEnabled = false;
            fragment.memberId = memberId;
            fragment.addEnabled = false;
            fragment.emptyViewResId = emptyViewResId;
            fragment.showEmptyView = true;
            fragment.captionEnabled = false;
            fragment.hoopla = hoopla;
            fragment.isRedesignProfile = isRedesign;
            // A redesigned profile shows a TEXT indicator, and all others show DOTS.
            IndicatorStyle style = IndicatorStyle.DOTS;
            if (isRedesign) {
                style = IndicatorStyle.TEXT;
            }
            Intrinsics.checkNotNullParameter(style, "type");
            final PageIndicator indicator = new PageIndicator();
            indicator.style = style;
            fragment.indicator = indicator;
            headlessFragment = fragment;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction txn = b_2.d(fm, fm);
            txn.add(ViewIds.photoViewerRoot, headlessFragment, "HeadlessFragmentTag");
            txn.commit();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Lazily create the shared analytics instance
        if (AnalyticsProvider.instance == null) {
            // The second null check, made while holding the lock, means that two threads passing
            // the outer check together still create only one instance.
            synchronized (AnalyticsProvider.lock) {
                if (AnalyticsProvider.instance == null) {
                    final FirebaseApp app = FirebaseApp.getInstance();
                    AnalyticsProvider.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        final FirebaseAnalytics analytics = AnalyticsProvider.instance;
        Intrinsics.checkNotNull(analytics);
        // This runs on every onStart, so coming back to the screen logs the event again; no
        // parameters are attached.
        analytics.logEvent("ProviderProfile/PicView", null);
    }

    /** Opens the read-only viewer on memberId's photos for a result to fragment. */
    public static void startForResult(androidx.fragment.app.Fragment fragment, int memberId, int requestCode) {
        // Only memberId is set, so hoopla and the redesign flag take their false defaults in
        // onCreate.
        android.content.Intent intent = new android.content.Intent(fragment.requireContext(), PhotoViewerActivity.class);
        intent.putExtra("memberId", memberId);
        fragment.startActivityForResult(intent, requestCode);
    }
}
