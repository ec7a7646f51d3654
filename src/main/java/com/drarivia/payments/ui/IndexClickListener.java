/*
 * Handles the tap on the payout form's first step. If the fragment reports a valid form, it reads
 * the personal-detail fields from the fragment's view into a JSON object under fixed keys. It
 * stores that object on the activity-scoped PaymentViewModel and moves the activity's pager to
 * page 1. Each value is the fragment's textOf applied to the matching EditText.
 */
package com.drarivia.payments.ui;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.patternlib.NavigationItem;

import org.json.JSONException;
import org.json.JSONObject;

import rj.PaymentViewModel;
import rj.PaymentViewModelFactory;
import yi.ViewIds;

/**
 * The payout form's button on its first step: complete personal details are kept to go with the card, and the form
 * moves on to the card page.
 */
public final class IndexClickListener implements View.OnClickListener {
	public final CollectPaymentActivity.PersonalInfoFragment fragment;
	public final FragmentActivity activity;

	public IndexClickListener(CollectPaymentActivity.PersonalInfoFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// An invalid form leaves the view model and pager untouched, so the tap does nothing.
		if (!fragment.isFormValid()) {
			return;
		}
		View root = fragment.getView();
		JSONObject info = new JSONObject();
		try {
			info.put("firstName", text(root, ViewIds.personal_info_first_name));
			info.put("lastName", text(root, ViewIds.personal_info_last_name));
			info.put("dateOfBirth", text(root, ViewIds.personal_info_date_of_birth));
			info.put("addressLine1", text(root, ViewIds.personal_info_address));
			info.put("city", text(root, ViewIds.personal_info_city));
			info.put("state", text(root, ViewIds.personal_info_state));
			info.put("zip", text(root, ViewIds.personal_info_zip));
			// The last four SSN digits sit in the right view of a NavigationItem, not in an
			// EditText found directly by id.
			NavigationItem ssn = root.findViewById(ViewIds.personal_info_ssn_and_message_container);
			info.put("ssnLastFour", CollectPaymentActivity.PersonalInfoFragment.textOf((EditText) ssn.getRightView()));
		} catch (JSONException e) {
			// Keys are non-null literals and values are strings, so put has no case to reject
			// here; the checked exception is rewrapped as unchecked.
			throw new IllegalStateException(e);
		}
		// With the activity as owner, other code asking for this view model from the same activity
		// gets this instance and can read personalInfo.
		new ViewModelProvider(activity, new PaymentViewModelFactory()).get(PaymentViewModel.class).personalInfo = info;
		((CollectPaymentActivity) activity).pager.setCurrentItem(1);
	}

	private static String text(View root, int id) {
		return CollectPaymentActivity.PersonalInfoFragment.textOf((EditText) root.findViewById(id));
	}
}
