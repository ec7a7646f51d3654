/*
 * Shows a pay-and-benefits screen. At creation it asks the RewardsViewModel repository for rewards
 * and observes them with a RewardsObserver that holds this activity. Its click handlers take a
 * View so they can be bound from the layout. They open the home screen, hand the configured
 * benefits link to an app that handles ACTION_VIEW, or start a payment request, first showing a
 * takeover dialog when an unredeemed reward exists.
 */
package com.drarivia.payments.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;

import careapp.shared.payments.Drawables;
import careapp.shared.payments.Ids;
import careapp.shared.payments.Layouts;
import careapp.shared.payments.Strings;
import careapp.shared.payments.ui.RewardDialogListener;
import careapp.shared.payments.ui.RewardsObserver;
import careapp.shared.payments.viewmodel.PaymentsViewModelFactory;
import careapp.shared.payments.viewmodel.RewardsViewModel;
import app.resources.CareBaseApplication;
import com.drarivia.sdk.caremodules.UserSession;
import careapp.shared.sdk.data.rewards.RewardsData;
import network.CareRequestGroup;
import app.base.BaseActivity;
import careapp.shared.sdk.ui.dialog.TakeoverDialog;

import java.util.Arrays;

public class PayAndBenefitsActivity extends BaseActivity {

    /**
     * Reward state read by onRequestPaymentClick; while it is null, that handler does nothing.
     */
    public RewardsData rewardInfo;
    public boolean hasBenefits;
    public boolean canRequestPayment;
    public boolean isLoading;
    public ImageView headerImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.pay_and_benefits_activity, false, false);

        Toolbar toolbar = (Toolbar) (findViewById(Ids.toolbar));
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(android.R.color.transparent);
        toolbar.setNavigationIcon(Drawables.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setTitle(Strings.title_pay_and_benefits);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");

        // The view model is scoped to this activity, and observing with this activity as owner
        // ties delivery to its lifecycle.
        RewardsViewModel viewModel = new ViewModelProvider(this, new PaymentsViewModelFactory()).get(RewardsViewModel.class);
        CareRequestGroup requestGroup = defaultCareRequestGroup();
        viewModel.repository.getRewards(requestGroup).observe(this, new RewardsObserver(this));
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, PayAndBenefitsActivity.class);
        activity.startActivity(intent);
    }

    public void onFindJobClick(View view) {
        BottomBarHomeActivity.startHome(this, 0, UserSession.getInstance().getMemberId(), UserSession.getInstance().getMemberType());
    }

    public void onManageBenefitClick(View view) {
        // The link comes from the application's configuration rather than from this screen.
        String url = CareBaseApplication.instance.getAppConfig().links.manageBenefitsUrl;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void onRequestPaymentClick(View view) {
        // Only non-seekers with reward data get a response; for seekers, or while rewardInfo is
        // null, the click is ignored.
        if(!UserSession.getInstance().isSeeker()) {
            if (rewardInfo != null) {
                // A positive reward that is not yet redeemed is promoted in a dialog first;
                // otherwise the contact picker opens straight away from the current activity.
                if (rewardInfo.rewardAmount > 0 && !rewardInfo.rewardRedeemed) {
                    if (CareBaseApplication.instance.currentActivity != null && rewardInfo != null) {
                        TakeoverDialog.Config dialogData = new TakeoverDialog.Config();

                        dialogData.buttons = Arrays.asList("Send Payment Request");
                        dialogData.title = "EARN a $" + rewardInfo.rewardAmount + " REWARD";
                        dialogData.message = "We'll give you $" + rewardInfo.rewardAmount + " when you receive your first payment through sitterly.example";
                        dialogData.subtitle = "";
                        dialogData.imageRes = Drawables.m2t_pb_takeover;

                        TakeoverDialog dialog = TakeoverDialog.newInstance(dialogData);
                        // The dialog is shown on the application's current activity, which may
                        // differ from this one.
                        dialog.show(CareBaseApplication.instance.currentActivity.getSupportFragmentManager(), "booking_dialog");
                        // The listener is attached after show; RewardDialogListener receives both
                        // this activity and the dialog.
                        dialog.listener = new RewardDialogListener(this, dialog);
                    }
                } else {
                    SelectContactActivity.start(CareBaseApplication.instance.currentActivity);
                }
            }
        }
    }

}
