package com.drarivia.payments.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/** The payout form's state field: a tap lists the states, and the one chosen fills the field. */
public final class StateFieldClickListener implements View.OnClickListener {
	public final CollectPaymentActivity.PersonalInfoFragment fragment;

	public StateFieldClickListener(CollectPaymentActivity.PersonalInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String[] states = view.getResources().getStringArray(com.drarivia.android.careview.R.array.states);
		new AlertDialog.Builder(view.getContext())
				.setItems(states, (dialog, which) -> ((EditText) view).setText(states[which]))
				.show();
	}
}
