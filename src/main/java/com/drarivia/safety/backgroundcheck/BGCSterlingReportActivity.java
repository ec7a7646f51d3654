/*
 * Shows one background check report with a small provider profile header, the report page in a
 * WebView, and a hire checkbox tied to a submit action. onCreate restores its fields from the
 * launch intent or from saved state. Without a report it requests one by provider id or report id.
 * The result comes back through onReportsLoaded, which ends on the same path as onCreate: fetch
 * the provider profile if either profile is missing, otherwise call bindViews. bindViews is only
 * reached with report, providerProfile and memberProfile all non-null, and it reads from each of
 * them.
 */
package com.drarivia.safety.backgroundcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.inputmethod.a_2;

import analytics.AnalyticsTracker;

import safetyui.AvailabilityUpdatedListener;
import app.base.BaseActivity;
import safetyui.BookingUpdatedListener;

import listeners.CtaClickListener;

import com.bumptech.glide.c_2;
import com.drarivia.common.ui.ProviderMiniProfileFragment;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.sdk.caremodules.BackgroundCheckReport;
import com.drarivia.sdk.caremodules.Member;
import com.drarivia.sdk.caremodules.ReportsResponse;
import com.drarivia.sdk.caremodules.UserSession;
import care.model.ProviderProfile;
import com.drarivia.sdk.caremodules.provider.ServiceType;

import profile.ProviderProfileRequestKt;

import no.ImageLoader;

import analytics.AnalyticsScreen;

import compat.BundleUtils;

import web.ReportWebViewClient;

import androidx.core.os.BundleCompat;

import safety.R;

import app.AppComponent;

public class BGCSterlingReportActivity extends BaseActivity {
    public ProviderProfile providerProfile;
    public Member.Profile memberProfile;
    public boolean checked;
    public ScrollView scrollParent;
    public BackgroundCheckReport report;
    public AppComponent appComponent = AppComponent.instance;
    public long providerId;
    public long reportId;

    /**
     * Puts both profiles and the report under the keys onCreate reads. provider_id and report_id
     * are not set here, so onCreate falls back to 0 and -1 for them.
     */
    public static void start(Activity context, ProviderProfile profile, Member.Profile memberProfile, BackgroundCheckReport report) {
        Intent i = new Intent(context, BGCSterlingReportActivity.class);
        i.putExtra("MemberProfile", memberProfile);
        i.putExtra("ProviderProfile", profile);
        i.putExtra("BGCReport", report);
        context.startActivity(i);
    }

    public final void onReportsLoaded(ReportsResponse reportsResponse) {
        // Each report is assigned in turn, so the last one in the list is kept. An empty list
        // leaves report at its earlier value, and a null report stops the method at the check
        // below.
        for (BackgroundCheckReport report : reportsResponse.reports) {
            this.report = report;
        }
        if (report == null) {
            return;
        }

        // A missing profile means fetching the provider by providerId instead of binding now. This
        // is the same branch onCreate takes once it has a report.
        if (providerProfile == null || memberProfile == null) {
            ProviderProfileRequestKt.fetchProviderProfile(providerId, ServiceType.UNKNOWN, defaultCareRequestGroup(), false, new a_2(this, 6), false);
        } else {
            bindViews();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgc_sterling_report);
        setTitle(common.R.string.activityTitle_backgroundCheck);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        appComponent.get().analyticsHub.trackScreen(AnalyticsScreen.BGC_STERLING_REPORT);
        // A first launch reads the intent, and a recreated activity reads the bundle. So checked
        // is reset to false only on a first launch and otherwise keeps the user's earlier state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            memberProfile = BundleCompat.getParcelable(intent.getExtras(), "MemberProfile", Member.Profile.class);
            providerProfile = BundleUtils.getSerializableExtra(intent, "ProviderProfile", ProviderProfile.class);
            report = BundleUtils.getSerializableExtra(intent, "BGCReport", BackgroundCheckReport.class);
            // The defaults of 0 for the provider and -1 for the report apply when the launching
            // intent carries no ids, as with start().
            providerId = intent.getLongExtra("provider_id", 0L);
            reportId = intent.getLongExtra("report_id", -1);
            checked = false;
        } else {
            memberProfile = BundleCompat.getParcelable(savedInstanceState, "MemberProfile", Member.Profile.class);
            providerProfile = BundleUtils.getSerializable(savedInstanceState, "ProviderProfile", ProviderProfile.class);
            report = BundleUtils.getSerializable(savedInstanceState, "BGCReport", BackgroundCheckReport.class);
            providerId = savedInstanceState.getLong("provider_id");
            reportId = savedInstanceState.getLong("report_id");
            checked = savedInstanceState.getBoolean("Checked");
        }

        // With no report in hand, seekers request the reports for providerId and other users
        // request the single report for reportId. Nothing is bound on this path.
        if (report == null) {
            if (UserSession.getInstance().isSeeker()) {
                c_2.getBackgroundCheckReports(providerId, defaultCareRequestGroup(), new BookingUpdatedListener(this, 0));
            } else {
                c_2.getBackgroundCheckReport(reportId, defaultCareRequestGroup(), new BookingUpdatedListener(this, 1));
            }
        } else {
            if (providerProfile == null || memberProfile == null) {
                ProviderProfileRequestKt.fetchProviderProfile(providerId, ServiceType.UNKNOWN, defaultCareRequestGroup(), false, new a_2(this, 6), false);
            } else {
                bindViews();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only non-null objects are written, while both ids and the checked flag are always
        // stored. This matches the keys onCreate reads on restore.
        if (report != null) {
            outState.putSerializable("BGCReport", report);
        }

        if (memberProfile != null) {
            outState.putParcelable("MemberProfile", memberProfile);
        }

        if (providerProfile != null) {
            outState.putSerializable("ProviderProfile", providerProfile);
        }
        outState.putLong("provider_id", providerId);
        outState.putLong("report_id", reportId);

        outState.putBoolean("Checked", checked);

        super.onSaveInstanceState(outState);
    }

    public final void bindViews() {
        appComponent.get().analyticsHub.sendPending();
        TextView header = (TextView) findViewById(R.id.header);

        header.setText(report.title);

        scrollParent = (ScrollView) findViewById(R.id.scroll_parent);

        findViewById(R.id.sub_header).setOnClickListener(new AvailabilityUpdatedListener(this, 0));

        ProviderMiniProfileFragment reportFragment = (ProviderMiniProfileFragment) getSupportFragmentManager().findFragmentById(R.id.provider_mini_profile);

        // The profile header is filled only if the fragment exists in the layout. Its image and
        // location come from memberProfile and its name from providerProfile.
        if (reportFragment != null) {
            String url = memberProfile.imageUrl;
            String name = providerProfile.getName();
            // Location is shown as "city, state", for example "Austin" and "TX" give "Austin, TX".
            String address = memberProfile.city + ", " + memberProfile.state;

            reportFragment.setVisibility(reportFragment.rootView.findViewById(common.R.id.headerLayout), View.VISIBLE);
            reportFragment.avatarImage.setDefaultProfileBitmap(name);
            ImageLoader.loadImage(reportFragment.getActivity(), url, reportFragment.avatarImage);
            reportFragment.setText(reportFragment.nameText, name);
            reportFragment.setText(reportFragment.locationText, address);
        }

        WebView WebView = (WebView) findViewById(R.id.report_view);

        String url = report.url;

        // PDF reports are shown through the Google Docs viewer
        if (url.contains(".pdf")) {
            WebView.loadUrl("javascript:(function() {document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()");
            url = "https://docs.google.com/gview?embedded=true&url=" + report.url;
        }

        // JavaScript is on, the page is fitted to the screen width through overview mode and a
        // wide viewport, and zoom uses the built-in controls. Page handling goes to
        // ReportWebViewClient.
        WebView.getSettings().setJavaScriptEnabled(true);
        WebView.getSettings().setLoadWithOverviewMode(true);
        WebView.getSettings().setUseWideViewPort(true);
        WebView.getSettings().setSupportZoom(true);
        WebView.getSettings().setBuiltInZoomControls(true);
        WebView.setWebChromeClient(new WebChromeClient());
        WebView.setWebViewClient(new ReportWebViewClient(this));
        // This loads the viewer URL for PDFs and report.url unchanged for every other report.
        WebView.loadUrl(url);

        String gender = null;

        // Only "M" gives "him"; every other value gives "her".
        if (report.gender.equals("M")) {
            gender = "him";
        } else {
            gender = "her";

        }
        String providerFirstName = "";

        if (providerProfile != null) {
            // The first name is the text before the first space, so "Jane Doe" gives "Jane" and a
            // single-word name is used whole. Without a provider profile it stays empty.
            String[] names = providerProfile.getName().split(" ");
            providerFirstName = names.length > 0 ? providerFirstName = names[0] : "";
        }
        ((TextView) findViewById(R.id.next_steps_msg)).setText(String.format(getString(R.string.bgc_sterling_next_steps_msg), providerFirstName, gender, gender, gender));

        final CareCheckBox hireCheckBox = ((CareCheckBox) findViewById(R.id.hire_check_box));

        TextView hireMessage = (TextView) findViewById(R.id.hire_msg);

        final TextView submit = (TextView) findViewById(R.id.submit_cta);

        hireMessage.setText(String.format(getString(R.string.bgc_sterling_hire_msg), providerFirstName, gender));

        // The checkbox listener is given the submit view along with the checkbox, and submit
        // starts disabled just below.
        hireCheckBox.setOnClickListener(new CtaClickListener(5, this, submit, hireCheckBox));

        findViewById(R.id.close_report).setOnClickListener(new AvailabilityUpdatedListener(this, 1));

        submit.setEnabled(false);

        String finalProviderFirstName = providerFirstName;

        // The submit listener receives the provider's first name as computed above, which is an
        // empty string when there is no profile.
        submit.setOnClickListener(new CtaClickListener(6, this, finalProviderFirstName, submit));

        findViewById(R.id.close_report).setOnClickListener(new AvailabilityUpdatedListener(this, 2));
    }
}
