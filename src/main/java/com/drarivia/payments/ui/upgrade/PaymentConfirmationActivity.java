/*
 * Shows the order that was just paid for. `start` packs an OrderConfirmation and a flow flag into
 * the intent. `onCreate` reads them back, preferring saved state when the activity is re-created,
 * and fills the summary fragment's row container with one label/value row per line, group by
 * group. `onSaveInstanceState` writes the same two keys back. On back press the activity either
 * ends an enrollment flow, clearing session and login state and routing to search or home, or
 * returns result code 100 to its caller. The rows are built by reaching into the fragment's views
 * directly, so the layout must hold PaymentSummaryFragment under `order_summary_fragment`.
 */
package com.drarivia.payments.ui.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.sdk.caremodules.CareSession;
import com.drarivia.sdk.caremodules.OrderConfirmation;
import com.drarivia.sdk.caremodules.SummaryLine;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;
import com.drarivia.sdk.careui.views.ViewsAttributeString;
import com.drarivia.sdk.careui.views.ViewsListHeader;
import com.drarivia.sdk.models.SearchParameters;

import app.AppComponent;

import callbacks.FragmentCallback;

import login.LoginState;

import navigation.SessionNavigator;

import paymentres.Ids;
import paymentres.Layouts;
import paymentres.Strings;

import navigation.SearchNavigator;

import compat.BundleUtils;

public class PaymentConfirmationActivity extends BaseActivity {
    /**
     * The order on screen, filled in `onCreate` from saved state or the intent and written back in
     * `onSaveInstanceState` under "order_confirmation".
     */
    public OrderConfirmation orderConfirmation;
    /**
     * When true, `onCreate` hides the navigation icon; it survives re-creation under "buc_flow".
     */
    public boolean bucFlow;

    /**
     * `type` becomes the request code, so the caller receives it in `onActivityResult` along with
     * the code this activity sets on back press. The extra keys must match the ones `onCreate`
     * reads.
     */
    public static void start(Activity context, boolean bucFlow, int type, OrderConfirmation orderConfirmation) {
        Intent intent = new Intent(context, PaymentConfirmationActivity.class);
        intent.putExtra("order_confirmation", orderConfirmation);
        intent.putExtra("buc_flow", bucFlow);
        context.startActivityForResult(intent, type);
    }

    @Override
    public final void onBackPressed() {
        // In an enrollment flow back press does not return to the caller. It clears the enrollment
        // flag, marks the user logged out, clears the care session, resets user state and restarts
        // services, then opens a new screen.
        if (UserSession.getInstance().isEnrollmentFlow()) {
            UserSession.getInstance().setEnrollmentFlow(false);
            LoginState.setLoggedIn(false);
            CareSession.getInstance().clear();
            CareApplication application = AppComponent.app;
            String memberId = UserSession.getInstance().memberId;
            application.resetUserState();
            AppComponent.app.getGraph().sessionModule.getClass();
            AppComponent.app.restartServices();

            // Seekers are sent to search using the stored enrollment search parameters (service
            // id, zip code and the full parameter set); everyone else goes to home.
            if (UserSession.getInstance().isSeeker()) {
                SearchNavigator searchNavigator = ((AppComponent) getApplication()).getGraph().searchNavigator;
                String mServiceId = SearchParameters.Companion.getSearchParametersForEnrollment().getMServiceId();
                String mZipCode = SearchParameters.Companion.getSearchParametersForEnrollment().getMZipCode();
                SearchParameters mSearchParametersForEnrollment = SearchParameters.Companion.getSearchParametersForEnrollment();

                searchNavigator.getClass();
                SearchNavigator.openSearch(this, mServiceId, mZipCode, mSearchParametersForEnrollment, false);
            } else {
                SessionNavigator sessionNavigator = ((AppComponent) getApplication()).getGraph().sessionNavigator;
                sessionNavigator.getClass();
                SessionNavigator.openHome(this);
            }
        } else {
            // ProviderSelectPlan treats result 100 on its request code as a signal to finish and
            // pass the same code on to its own caller.
            setResult(100);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.payment_confirmation);
        setTitle(Strings.activityTitle_payment);
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
        Intent intent = getIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Button continueButton = (Button) findViewById(Ids.continue_button);
        PaymentSummaryFragment summaryFragment = (PaymentSummaryFragment) fragmentManager.findFragmentById(Ids.order_summary_fragment);

        // Saved state wins over the launch intent, so a re-created screen shows what
        // `onSaveInstanceState` stored; a missing "buc_flow" reads as false.
        if (savedInstanceState != null) {
            orderConfirmation = BundleUtils.getSerializable(savedInstanceState, "order_confirmation", OrderConfirmation.class);
            bucFlow = (savedInstanceState.getBoolean("buc_flow"));
        } else {
            orderConfirmation = BundleUtils.getSerializableExtra(intent, "order_confirmation", OrderConfirmation.class);
            bucFlow = (intent.getBooleanExtra("buc_flow", false));
        }

        if (bucFlow) {
            hideNavigationIcon();
        }

        // The fragment's activity is this activity, so these lookups search this screen's view
        // tree. If the layout lacks the fragment, `summaryFragment` is null and this line throws.
        BaseActivity activity = (BaseActivity) summaryFragment.getActivity();
        View orderSummaryFragment = activity.findViewById(Ids.order_summary_fragment);
        TextView footerText = (TextView) activity.findViewById(Ids.footer_text);
        ViewsListHeader paymentSummaryLabel = (ViewsListHeader) orderSummaryFragment.findViewById(Ids.payment_summary_label);
        LinearLayout paymentSummaryRowContainer = (LinearLayout) orderSummaryFragment.findViewById(Ids.payment_summary_row_container);
        ViewsAttributeString summaryRow;

        paymentSummaryLabel.setValue(summaryFragment.getString(Strings.payment_summary_header));
        footerText.setText(orderConfirmation.footerText);

        // Clearing first stops a re-created view from keeping rows from an earlier fill.
        paymentSummaryRowContainer.removeAllViews();

        // `viewIndex` counts rows added across all groups, so each `addView` appends at the end.
        // Screen order is items, subscriptions, fees, taxes, totals, payments; with 2 items and
        // one "$0.00" fee, the next row goes at index 2.
        int viewIndex = 0;

        for (SummaryLine line : orderConfirmation.itemLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);
            summaryRow.setLabelAndValue(line.label, line.value);
            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        for (SummaryLine line : orderConfirmation.subscriptionLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);
            summaryRow.setLabelAndValue(line.label, line.value);
            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        for (SummaryLine line : orderConfirmation.feeLines) {
            // Fee rows with an empty label or a value of exactly "$0.00" are skipped. The match is
            // a plain string compare, so "$0" or "0.00" would still be shown.
            if (!line.label.equals("") && !line.value.equals("$0.00")) {

                summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                        .inflate(Layouts.payment_summary_row, null);
                summaryRow.setLabelAndValue(line.label, line.value);
                paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
            }
        }
        for (SummaryLine line : orderConfirmation.taxLines) {
            if (!line.label.equals("") && !line.value.equals("$0.00")) {

                summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                        .inflate(Layouts.payment_summary_row, null);
                // Only tax rows get their container index as view id here, the same scheme
                // `showOrderSummary` uses for every row.
                summaryRow.setId(viewIndex);
                summaryRow.setLabelAndValue(line.label, line.value);
                paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
            }
        }
        for (SummaryLine line : orderConfirmation.totalLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);
            summaryRow.setLabelAndValue(line.label, line.value);
            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        for (SummaryLine line : orderConfirmation.paymentLines) {

            summaryRow = (ViewsAttributeString) activity.getLayoutInflater()
                    .inflate(Layouts.payment_summary_row, null);
            summaryRow.setLabelAndValue(line.label, line.value);
            paymentSummaryRowContainer.addView(summaryRow, viewIndex++);
        }
        // Asks for a redraw once the row set has changed.
        orderSummaryFragment.invalidate();

        continueButton.setOnClickListener(new AvailabilityUpdatedListener(this));
        registerSlidingMenuToggledListener(new FragmentCallback(this, 17));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Same keys that `start` writes and `onCreate` reads back.
        outState.putSerializable("order_confirmation", orderConfirmation);
        outState.putBoolean("buc_flow", bucFlow);
        super.onSaveInstanceState(outState);
    }
}
