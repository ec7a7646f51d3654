/*
 * Re-checks the payout form's first step after each edit: afterTextChanged enables the activity's
 * button exactly when the fragment reports its form valid.
 */
package com.drarivia.payments.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The payout form's personal details: each change turns the screen's button on once the details are complete. */
public final class PersonalInfoWatcher implements TextWatcher {
	public final CollectPaymentActivity.PersonalInfoFragment fragment;

	public PersonalInfoWatcher(CollectPaymentActivity.PersonalInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		CollectPaymentActivity activity = (CollectPaymentActivity) fragment.getActivity();
		// Skips when the fragment is detached, the button is not set yet, or the pager has left
		// page 0, so edits never change the card page's button state.
		if (activity != null && activity.ctaView != null && activity.pager.getCurrentItem() == 0) {
			activity.ctaView.setEnabled(fragment.isFormValid());
		}
	}
}
