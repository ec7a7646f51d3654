/*
 * Shows one inbox alert and records the user's answer to it. onCreate reuses or builds an
 * InboxComponent and wires an AlertsDetailViewModel from its repository and mapper providers. It
 * then gets the alert in one of two ways: by id, through FetchAlertCoroutine with the result
 * delivered to an AlertObserver, or as a parcelled AlertItem passed straight to bindAlert.
 * bindAlert marks the alert read, observes update and dismiss results, and renders either HTML in
 * a WebView or a background check authorization form with grant and decline buttons. Granting goes
 * through a separate screen started with request code 4300, and onActivityResult forwards its
 * outcome to the view model.
 */
package com.drarivia.android.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import shared.CollectionUtils;

import analytics.AnalyticsTracker;

import domain.AlertDeleteUseCase;
import domain.AlertReadUseCase;
import domain.AlertResponseUseCase;
import domain.AlertsMapper;
import domain.AlertsUseCase;

import data.AlertsRepository;

import builders.InboxComponentBuilder;

import com.drarivia.common.ui.HooplaNotificationDialog;
import com.drarivia.safety.backgroundcheck.BackgroundCheckDisclosureProviderAuthorization;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.ProviderModule;
import app.base.BaseActivity;

import alerts.AlertItem;

import kotlin.jvm.internal.Intrinsics;

import inbox.AcknowledgementClickListener;
import inbox.AlertActionClickListener;
import inbox.AlertObserver;
import inbox.AlertWebViewClient;
import inbox.AuthorizationClickListener;
import inbox.ErrorDialogListener;
import inbox.InboxDependencies;
import inbox.InboxLayouts;
import inbox.InboxServices;
import inbox.InboxStrings;
import inbox.InboxStyles;

import app.ui.resources.StyleRes;
import app.ui.resources.ColorIds;
import app.ui.resources.Drawables;

import io.sentry.hints.i_2;

import databinding.ActivityAlertsDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;

import compat.BundleUtils;

import alertsviewmodel.AlertStateChange;
import alertsviewmodel.AlertsDetailViewModel;
import alertsviewmodel.AlertsDetailViewModelFactory;
import alertsviewmodel.FetchAlertCoroutine;
import alertsviewmodel.MarkAlertReadCoroutine;

import app.featureflags.FeatureFlag2;
import app.featureflags.FeatureFlagSource;
import app.featureflags.FeatureFlagManager;

import app.res.StringResources;

import app.db.AppComponentHolder;

import coroutines.DispatcherHolder;

import components.InboxComponent;

import broadcasts.BroadcastActionType;
import broadcasts.BroadcastExtraKey;

import app.AppComponent;

import util.HashUtil;

public class AlertsDetailActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public ActivityAlertsDetailBinding binding;
    /**
     * Set from the launch intent in onCreate; bindAlert, broadcastDismissAlerts and
     * startBackgroundCheckAuthorization all read it without a null check.
     */
    public AlertItem alertItem;
    public AlertsDetailViewModel viewModel;
    public WebView webView;

    /**
     * Does nothing unless PROVIDER_APP_NOTIFICATION_CENTER is enabled. The alert id travels in an
     * inner intent under the ALERT_DELETED key. That intent becomes the payload extra of an outer
     * intent carrying the dismiss action, and an empty list is the data extra.
     */
    public final void broadcastDismissAlerts() {
        FeatureFlagSource featureFlagClient = AppComponentHolder.featureFlagComponent.getFeatureFlagSource();
        FeatureFlag2 featureFlag = FeatureFlag2.PROVIDER_APP_NOTIFICATION_CENTER;
        if (((FeatureFlagManager) featureFlagClient).isFeatureEnabled(featureFlag)) {
            Intent dismissAlertsIntent = new Intent();
            dismissAlertsIntent.putExtra(BroadcastExtraKey.ALERT_DELETED.getKey(), alertItem.getId());
            ArrayList collection = new ArrayList();
            Intrinsics.checkNotNullParameter(BroadcastActionType.DISMISS_ALERTS_IN_NOTIFICATION_CENTER, "actionType");
            Intent sendIntent = new Intent(BroadcastActionType.DISMISS_ALERTS_IN_NOTIFICATION_CENTER.getAction());
            sendIntent.putExtra("CareBroadcastActionDataSignature", collection);
            sendIntent.putExtra("CareBroadcastPayloadSignature", dismissAlertsIntent);
            HashUtil.sendLocalBroadcast(AppComponent.instance, sendIntent);
        }
    }


    /**
     * With toHave false, the alert is declined at once through respondToAuthorization with both
     * flags false, and no other screen opens.
     */
    public static void startBackgroundCheckAuthorization(AlertsDetailActivity activity, boolean toHave) {
        if (toHave) {
            // Any disclosure that is not a state disclosure is labeled "Federal".
            final String type = activity.alertItem.getDisclosure().isStateDisclosure() ? "State" : "Federal";
            Intent intent = new Intent(activity, BackgroundCheckDisclosureProviderAuthorization.class);
            intent.putExtra("call_action", false);
            // Widened to long, so the receiving screen has to read alert_id as a long.
            intent.putExtra("alert_id", (long) activity.alertItem.getId());
            intent.putExtra("seeker_name", activity.alertItem.getDisclosure().getSeekerName());
            intent.putExtra("type_of_disclosure", type);
            // 4300 must match the request code that onActivityResult checks.
            activity.startActivityForResult(intent, 4300);
        } else {
            activity.viewModel.respondToAuthorization(activity.alertItem, false, false);
        }
    }

    /**
     * The flag only sets whether the dialog can be cancelled. Every call here passes false, so the
     * dialog can be left only through its OK button and ErrorDialogListener.
     */
    public final void showErrorDialog(boolean success) {
        HooplaNotificationDialog dialog = new HooplaNotificationDialog();
        dialog.setTitle(getString(InboxStrings.uh_oh));
        dialog.setMessage(getString(InboxStrings.something_went_wrong));
        dialog.params.primaryButtonColor = StyleRes.hoopla_primary_cta_fill;
        dialog.setPositiveButton(getString(StringResources.ok), new ErrorDialogListener(this, 0, dialog));
        dialog.show(getSupportFragmentManager(), "Error");
        dialog.setCancelable(success);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a 4300 result with code 200 is acted on, and other codes leave the alert
        // unanswered. Since data is dereferenced, such a result has to carry an intent; a missing
        // requestCopyOfBGC extra counts as false.
        if (requestCode == 4300 && resultCode == 200) {
            boolean isRequestingCopyOfBackgroundCheck = data.getBooleanExtra("requestCopyOfBGC", false);
            viewModel.respondToAuthorization(alertItem, true, isRequestingCopyOfBackgroundCheck);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the theme applies to the inflated layout.
        setTheme(InboxStyles.BeigeStatusBar);
        setContentView(InboxLayouts.activity_alerts_detail);
        // A component already held in CollectionUtils is reused. Otherwise one is built for this
        // screen only and is not stored back.
        InboxComponent baseComponent = CollectionUtils.inboxComponent;
        if (baseComponent == null) {
            // No shared component yet: build one for this screen
            ProviderModule providerModule = new ProviderModule();
            i_2 hints = new i_2();
            InboxComponentBuilder builder = new InboxComponentBuilder();
            builder.session = UserSession.getInstance();
            builder.context = this;
            builder.analyticsTracker = AnalyticsTracker.getInstance();
            builder.inboxDependencies = InboxDependencies.instance;
            builder.featureFlagComponent = AppComponentHolder.featureFlagComponent;
            // InboxServices is created lazily and kept in its static field, so later builds share
            // the same instance.
            if (InboxServices.instance == null) {
                InboxServices.instance = new InboxServices();
            }
            builder.inboxServices = InboxServices.instance;
            builder.featureFlagConfig = AppComponentHolder.featureFlagComponent;
            builder.providerModule = providerModule;
            builder.hints = hints;
            baseComponent = builder.build();
        }
        // The view model is built before the factory is made. When ViewModelProvider already holds
        // one for this activity, as after a configuration change, it returns that one and this new
        // instance goes unused.
        AlertsDetailViewModelFactory viewModelFactory = new AlertsDetailViewModelFactory(
            new AlertsDetailViewModel(
                new AlertsUseCase(baseComponent.alertsMapperProvider.get(), baseComponent.alertsRepositoryProvider.get()),
                new AlertReadUseCase(baseComponent.alertsRepositoryProvider.get()),
                new AlertResponseUseCase(baseComponent.alertsRepositoryProvider.get()),
                new AlertDeleteUseCase(baseComponent.alertsRepositoryProvider.get()),
                baseComponent.inboxAnalytics())
        );
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(AlertsDetailViewModel.class);
        // -1 marks a missing position, which bindAlert rejects with the error dialog even when an
        // alert is present.
        int position = getIntent().getIntExtra("position", -1);
        if (getIntent().hasExtra("alert_item_id")) {
            // The observer is registered before the fetch is launched and is given the component
            // and position.
            viewModel.alert.observe(this, new AlertObserver(this, baseComponent, position, 2));
            AlertsDetailViewModel model = viewModel;
            String alertItemId = getIntent().getStringExtra("alert_item_id");
            // If the extra exists but is not a string, getStringExtra returns null and this check
            // throws.
            Intrinsics.checkNotNullParameter(alertItemId, "id");
            CollectionUtils.launchInScope(ViewModelKt.getViewModelScope(model), DispatcherHolder.backgroundDispatcher, null, new FetchAlertCoroutine(model, alertItemId, null), 2);
        } else if (getIntent().hasExtra("alert_item")) {
            this.alertItem = BundleUtils.getParcelableExtra(this.getIntent(), "alert_item", AlertItem.class);
            bindAlert(baseComponent, position);
        } else {
            // Neither extra is present, so there is nothing to show and only the non-cancelable
            // error dialog appears.
            showErrorDialog(false);
        }
    }

    public final void bindAlert(final InboxComponent baseComponent, final int position) {
        // Needs both an alert and a real list position, because position is later passed to
        // notifyAlertChanged and the observers.
        if (alertItem == null || position == -1) {
            showErrorDialog(false);
            return;
        }
        // Replaces the content set in onCreate with a data-bound inflation of the same layout, so
        // the views in binding are the ones on screen.
        binding = (ActivityAlertsDetailBinding) DataBindingUtil.setContentView(this, InboxLayouts.activity_alerts_detail);
        HashMap<String, String> attributes = new HashMap();
        attributes.put("message_type", "Alert");
        attributes.put("alert_id", alertItem.getId() + "");
        attributes.put("alert_type", alertItem.getType());
        // Example: alert 42 of type "VIEW" logs "Alert Viewed" with message_type "Alert", alert_id
        // "42" and alert_type "VIEW".
        setOnScreenLoadAmplitudeEventWithAttributes("Alert Viewed", attributes);
        // Read-only sessions never mark alerts read. Otherwise the local copy is flipped and the
        // list is notified at this position before MarkAlertReadCoroutine is launched, so the list
        // changes without waiting for it.
        if (alertItem != null && !alertItem.isRead() && !UserSession.getInstance().isReadOnly()) {
            alertItem.setRead(true);
            baseComponent.alertStateChange.notifyAlertChanged(position, alertItem);
            AlertsDetailViewModel model = viewModel;
            String alertId = Integer.toString(alertItem.getId());
            Intrinsics.checkNotNullParameter(alertId, "id");
            CollectionUtils.launchInScope(ViewModelKt.getViewModelScope(model), null, null, new MarkAlertReadCoroutine(model, alertId, null), 3);
        }


        final AlertStateChange alertStateChange = baseComponent.alertStateChange;
        // The same observer class as the fetch path, with a different last argument for update
        // results and for dismiss results.
        viewModel.updateResult.observe(this, new AlertObserver(this, alertStateChange, position, 0));
        viewModel.dismissResult.observe(this, new AlertObserver(this, alertStateChange, position, 1));

        webView = binding.webView;
        if (webView == null) {
            Log.v("AlertsLog ", " " + "web view is null");
        } else {
            Log.v("AlertsLog ", " " + "web view is not null");
        }
        String data = "";
        // The match ignores case, so "view" also takes the web view path; every other type gets
        // the authorization form.
        if (alertItem.getType().equalsIgnoreCase("VIEW")) {
            // Only these three categories log an impression, and other categories are shown
            // without one.
            switch (alertItem.getCategory()) {
                case "CARE_CHECK_HARD_GATE_NOTIFICATION":
                    AnalyticsTracker.getInstance().trackEvent("Inbox Alert Impression", "Carecheck2", "", "");
                    break;
                case "PAID_BASIC_CARE_CHECK_INVITATION":
                    AnalyticsTracker.getInstance().trackEvent("Inbox Alert Impression", "PAID_BASIC_CARE_CHECK_INVITATION", "", "");
                    break;
                case "CARE_CHECK_INVITATION":
                    AnalyticsTracker.getInstance().trackEvent("Inbox Alert Impression", "Carecheck", "", "");
                    break;
            }
            // Null HTML content falls back to the empty string, which gives a blank page.
            if (alertItem.getHtmlContent() != null) {
                data = alertItem.getHtmlContent();
            }
            webView.getSettings().setJavaScriptEnabled(true);
            // Base64 lets any HTML pass through loadData without URL-escaping characters such as #
            // and %. getBytes uses the platform default charset, UTF-8 on Android, which matches
            // the charset declared below.
            String encodedHtml = Base64.encodeToString(data.getBytes(), Base64.NO_PADDING);
            webView.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
            AlertWebViewClient webViewClient = new AlertWebViewClient();
            webViewClient.activity = this;
            webViewClient.alertItem = alertItem;
            webView.setWebViewClient(webViewClient);
        } else {
            binding.authorizationLayout.setVisibility(View.VISIBLE);
            int buttonTextColor = ContextCompat.getColor(this, ColorIds.sb_grey_text_color_selector);
            binding.declineButton.setBackgroundResource(Drawables.secondary_button_grey);
            binding.declineButton.setTextColor(buttonTextColor);
            binding.declineButton.setText(InboxStrings.decline);
            binding.grantButton.setBackgroundResource(Drawables.secondary_button_grey);
            binding.grantButton.setTextColor(buttonTextColor);
            binding.grantButton.setText(InboxStrings.grant);
            View declineButton = binding.declineButton;
            View grantButton = binding.grantButton;
            String alertItemText = alertItem.getText();
            String alertItemTextToConvertToSpanned = alertItemText;
            Spanned alertItemSpanned = Html.fromHtml(alertItemTextToConvertToSpanned, Html.FROM_HTML_MODE_LEGACY);
            binding.alertText.setText(alertItemSpanned);
            // When the disclosure requests a copy, no acknowledgement is shown and the buttons
            // work at once. Otherwise the buttons layout starts disabled and the acknowledgement
            // checkbox gets a listener that is handed both buttons.
            if (alertItem.getDisclosure()
                .isRequestingCopy()) {
                binding.acknowledgementLayout.setVisibility(View.GONE);
                binding.buttonsLayout.setEnabled(true);
                declineButton.setOnClickListener(new AlertActionClickListener(this, 0));
                grantButton.setOnClickListener(new AlertActionClickListener(this, 1));
            } else {
                binding.acknowledgementLayout.setVisibility(View.VISIBLE);
                binding.buttonsLayout.setEnabled(false);
                binding.acknowledgementCheck.setOnClickListener(new AcknowledgementClickListener(0, this, grantButton, declineButton));


                binding.acknowledgementText.setText("I acknowledge that I previously received a copy of the Required Background Check Disclosure, that I have read, understood, and agree to it, and "
                                      + "I authorize " + (alertItem.getDisclosure()
                                                                   .getSeekerName() != null ? (alertItem.getDisclosure()
                                                                                            .getSeekerName() + " to receive a copy of this background check.") : ""));

                // This case uses AuthorizationClickListener for the buttons instead of the
                // AlertActionClickListener used when a copy is requested.
                declineButton.setOnClickListener(new AuthorizationClickListener(this, 0));
                grantButton.setOnClickListener(new AuthorizationClickListener(this, 1));

            }
        }
        ((ImageButton) binding.toolbar.backButton).setOnClickListener(new AlertActionClickListener(this, 2));

        ((TextView) binding.toolbar.actionText).setOnClickListener(new AlertActionClickListener(this, 3));
    }
}
