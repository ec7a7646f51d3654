package com.drarivia.payments.ui;

import androidx.viewpager.widget.ViewPager;

import ij.CardForm;
import ij.ClickListenerFactory;

/**
 * The payout form's pager moved: the header follows the step, and on the card page the button submits the card once
 * the card form says its fields make one.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public final CollectPaymentActivity activity;
	public final CollectPaymentActivity.SwipeFragment swipeFragment;

	public PageChangeListener(CollectPaymentActivity activity, CollectPaymentActivity.SwipeFragment swipeFragment) {
		this.activity = activity;
		this.swipeFragment = swipeFragment;
	}

	@Override
	public void onPageSelected(int position) {
		swipeFragment.updateProgress(position);
		if (activity.pages.get(position) instanceof CardForm) {
			activity.ctaView.setText("Submit");
			activity.ctaView.setEnabled(false);
			activity.ctaView.setOnClickListener(new ClickListenerFactory(activity, 2));
		}
	}
}
