/*
 * Offers up to three payment-type rows for a job schedule and saves the chosen type by updating
 * the schedule through ScheduleRepository. The schedule and routing fields come from the intent on
 * first creation and from the saved bundle after recreation. Each row click goes to a
 * ChoiceClickListener carrying its index. Child screens answer in onActivityResult: codes 1000 and
 * 2000 store the returned PaymentType and call updatePaymentInfo, and 3000 passes the child's
 * result to the caller and closes.
 */
package com.drarivia.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.drarivia.patternlib.NavigationItem;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.PaymentType;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.PaymentInfoLoader;
import app.base.BaseActivity;

import listeners.ChoiceClickListener;
import listeners.PaymentInfoCallback;
import listeners.ScheduleCallback;

import compat.BundleUtils;

import analytics.AnalyticsEvents;

public class PaymentTypeActivity extends BaseActivity {
    /**
     * Neither hidePersonalInfo nor stripePublishableKey is read from the intent. On first creation
     * they keep their defaults, false and null, and they are carried across recreation only
     * through the saved bundle.
     */
    public boolean hidePersonalInfo;
    public JobSchedule schedule;
    public String source = "";
    public EntryPoint entryPoint = EntryPoint.NONE;
    public String stripePublishableKey;
    public long jobId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_payment_type);
        setTitle(R.string.pay);

        if (savedInstanceState != null) {
            schedule = BundleUtils.getSerializable(savedInstanceState, "schedule", JobSchedule.class);
            hidePersonalInfo = savedInstanceState.getBoolean("hidePersonalInfo", false);
            stripePublishableKey = savedInstanceState.getString("stripePublishableKey");
            entryPoint = BundleUtils.getSerializable(savedInstanceState, "entry_point", EntryPoint.class);
            jobId = savedInstanceState.getLong("jobId", 0L);
            source = savedInstanceState.getString("source");
        } else {
            Intent intent = getIntent();
            schedule = BundleUtils.getSerializableExtra(intent, "schedule", JobSchedule.class);
            entryPoint = BundleUtils.getSerializableExtra(intent, "entry_point", EntryPoint.class);
            jobId = intent.getLongExtra("jobId", 0L);
            source = intent.getStringExtra("source");
        }

        TextView headerView = findViewById(R.id.header_view);
        NavigationItem paymentTypeOne = findViewById(R.id.payment_type_1);
        NavigationItem paymentTypeTwo = findViewById(R.id.payment_type_2);
        NavigationItem paymentTypeThree = findViewById(R.id.payment_type_3);

        // Seekers see a header with the schedule's display name; other users see a fixed sitter
        // header.
        headerView.setText(UserSession.getInstance().isSeeker() ? getString(R.string.schedule_payment_type_header, schedule.displayName) : getString(R.string.schedule_payment_type_header_sitter));
        ((TextView) paymentTypeOne.getLeftView()).setText(UserSession.getInstance().isSeeker() ? Html.fromHtml(getString(R.string.credit_card_no_fee)) : getString(R.string.debit_card));

        // The first row hides when paymentDisabled is true or paymentEnabled is explicitly false.
        // A null paymentEnabled counts as enabled: paymentDisabled false with paymentEnabled null
        // leaves the row visible.
        paymentTypeOne.setVisibility(schedule.paymentDisabled || (schedule.paymentEnabled != null && !schedule.paymentEnabled) ? View.GONE : View.VISIBLE);

        paymentTypeOne.setOnClickListener(new ChoiceClickListener(this, 0));
        paymentTypeTwo.setOnClickListener(new ChoiceClickListener(this, 1));
        paymentTypeThree.setOnClickListener(new ChoiceClickListener(this, 2));

        // Payment info is fetched only when the schedule lacks it, and PaymentInfoCallback
        // receives this activity.
        if (!schedule.paymentInfoSet) {
            new PaymentInfoLoader().load(defaultCareRequestGroup(), new PaymentInfoCallback(this));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("schedule", schedule);
        outState.putBoolean("hidePersonalInfo", hidePersonalInfo);
        outState.putString("stripePublishableKey", stripePublishableKey);
        outState.putSerializable("entry_point", entryPoint);
        outState.putLong("jobId", jobId);
        outState.putString("source", source);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1000 and 2000 are handled alike. data must be non-null here because the payment
        // type is read from it.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            schedule.paymentType = BundleUtils.getSerializableExtra(data, "paymentType", PaymentType.class);
            updatePaymentInfo();
        }
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            schedule.paymentType = BundleUtils.getSerializableExtra(data, "paymentType", PaymentType.class);
            updatePaymentInfo();
        }
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Logs the payment-info event, then sends the whole schedule, including the payment type just
     * stored, through ScheduleRepository. Selector 11 tells ScheduleCallback which response
     * handling to run for this activity.
     */
    public final void updatePaymentInfo() {
        AnalyticsEvents.sendEvent("04_payment_info");
        ScheduleRepository.instance().update(defaultCareRequestGroup(), schedule, new ScheduleCallback(this, 11));
    }
}
