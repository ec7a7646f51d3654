/*
 * Confirmation screen shown after payment details are collected. It restores scheduleSetupFlow and
 * paymentType from the saved bundle, or else from the launch Intent, and saves them back under the
 * same keys. In the schedule setup flow, back returns paymentType to the caller with RESULT_OK.
 * Otherwise, back starts BottomBarHomeActivity with index 0 and "Availability".
 */
package com.drarivia.payments.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import bm.ScreenAnalytics;

import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;
import com.drarivia.sdk.caremodules.PaymentType;
import app.base.BaseActivity;

import compat.BundleUtils;

import paymentres.Layouts;
import paymentres.Strings;
import paymentres.Ids;

import ij.ClickListenerFactory;

import app.AppComponent;

public class CollectPaymentSuccess extends BaseActivity {

	public boolean scheduleSetupFlow;
	public PaymentType paymentType;

	@Override
	public void onBackPressed() {
		if (scheduleSetupFlow) {
			setResult(Activity.RESULT_OK, new Intent().putExtra("paymentType", paymentType));
			finish();
		} else {
			((AppComponent)getApplication()).getGraph().homeNavigator.getClass();
			BottomBarHomeActivity.start(0, this, "Availability");
		}

	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(Layouts.collect_payment_success_activity);

		setTitle(Strings.collect_payment);
		setOnScreenLoadAmplitudeEvent("Screen Viewed");
		ScreenAnalytics.logViewed();
		// A null bundle means first launch, so values come from the Intent. On recreation they
		// come from the bundle written by onSaveInstanceState.
		if (bundle == null) {
			scheduleSetupFlow = getIntent().getBooleanExtra("scheduleSetupFlow", false);
			paymentType = BundleUtils.getSerializableExtra(getIntent(), "paymentType", PaymentType.class);
		} else {
			scheduleSetupFlow = bundle.getBoolean("scheduleSetupFlow", false);
			paymentType = BundleUtils.getSerializable(bundle, "paymentType", PaymentType.class);
		}

		findViewById(Ids.collect_payment_success_cta).setOnClickListener(new ClickListenerFactory(this, 3));
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putBoolean("scheduleSetupFlow", scheduleSetupFlow);
		// Stored so the value survives recreation and back can still return it to the caller.
		bundle.putSerializable("paymentType", paymentType);
	}
}
