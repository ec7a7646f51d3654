package com.drarivia.payments.ui;

import android.view.View;

import com.drarivia.patternlib.CareEditText;

/** The payout form's first-name field: a tap puts the cursor there, to type the legal name. */
public final class LeadsDetailsDialog implements View.OnClickListener {
	public final CareEditText field;

	public LeadsDetailsDialog(CareEditText field) {
		this.field = field;
	}

	@Override
	public void onClick(View view) {
		field.requestFocus();
	}
}
