/*
 * Asks for a free-text reason when a payment request is declined, then submits it. onCreate
 * accepts only launch_mode 1 and maps payment_decline_reason_index onto one of five BillingType
 * reasons. It also hides the divider, menu container and next button, and attaches a text watcher
 * to the input. Flag and block reasons get their own title and hint. The options menu places a
 * MenuTextButton in the submit item, disabled at first. Choosing it shows a progress dialog and
 * sends the request id, reason and comment through FeatureFlagHolder.submitReason.
 */
package com.drarivia.payments.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.drarivia.patternlib.MenuTextButton;
import app.base.BaseActivity;

import hq.BillingType;

import ij.ActionClickListener;
import ij.DayEventSlot;
import ij.PromptState;

import app.res.DismissAnimationListener;
import app.res.StringResources;
import app.res.ViewIds;

import u90.FeatureFlagHolder;

import yi.Menus;
import yi.Strings;


public class GenericPromptActivity extends BaseActivity {

	public ProgressDialog progressDialog;
	public PromptState promptState;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		Intent intent = getIntent();
		if (intent != null) {
			// Any launch mode other than 1, including a missing extra that defaults to 0, throws
			// IllegalArgumentException.
			int launchMode = intent.getIntExtra("launch_mode", 0);
			switch (launchMode) {
				case 1:
					promptState = new PromptState(0);
					break;
				default:
					throw new IllegalArgumentException("Invalid launch mode for GenericPromptActivity");
			}
		}

		setContentView(DismissAnimationListener.autobiography_activity);
		// The request id defaults to 0 when the extra is absent.
		promptState.requestId = intent.getLongExtra("payment_request_id", 0L);

		int reasonIndex = intent.getIntExtra("payment_decline_reason_index", 0);

		// Array order decides the reason: index 0 (the default) is ALREADY_PAID, 3 is FLAG_REQUEST
		// and 4 is BLOCK_USER.
		BillingType[] reasons = new BillingType[] {
				BillingType.ALREADY_PAID,
				BillingType.PAY_ANOTHER_WAY,
				BillingType.NOT_READY_TO_PAY_NOW,
				BillingType.FLAG_REQUEST,
				BillingType.BLOCK_USER
		};

		promptState.reason = reasons[reasonIndex];

		View container = findViewById(ViewIds.container);
		promptState.editText = (EditText) container.findViewById(ViewIds.auto_bio);

		View divider = container.findViewById(ViewIds.divider);
		// Each view is changed only when present and not already hidden. The next button becomes
		// INVISIBLE rather than GONE, so it keeps its layout space.
		if (null != divider && View.GONE != divider.getVisibility()) {
			divider.setVisibility(View.GONE);
		}
		View menuContainer = container.findViewById(ViewIds.menu_container);
		if (null != menuContainer && View.GONE != menuContainer.getVisibility()) {
			menuContainer.setVisibility(View.GONE);
		}
		View nextButton = container.findViewById(ViewIds.auto_biography_next_button);
		if (null != nextButton && View.INVISIBLE != nextButton.getVisibility()) {
			nextButton.setVisibility(View.INVISIBLE);
		}

		((EditText)promptState.editText).addTextChangedListener(new DayEventSlot(promptState, this, 2));

		// Only FLAG_REQUEST and BLOCK_USER change the title and hint. The other three reasons keep
		// the layout's defaults.
		BillingType reason = (BillingType) promptState.reason;
		if (reason == BillingType.FLAG_REQUEST) {
			setTitle(StringResources.flag_request);
			((EditText)promptState.editText).setHint(Strings.why_flag_request);
		} else if (reason == BillingType.BLOCK_USER) {
			setTitle(StringResources.block_user);
			((EditText)promptState.editText).setHint(Strings.why_block_user);
		}
		setOnScreenLoadAmplitudeEvent("Screen Viewed");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(Menus.generic_prompt_activity, menu);
		// The submit item is kept in promptState, and the MenuTextButton becomes its visible
		// action view.
		promptState.submitItem = menu.findItem(ViewIds.submit);
		MenuTextButton submitActionView = new MenuTextButton(this);
		((MenuItem)promptState.submitItem).setActionView(submitActionView);
		submitActionView.bindMenuItem(menu, ViewIds.submit);
		// Submit starts disabled.
		setMenuItemEnabled(this, (MenuItem)promptState.submitItem, false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == ViewIds.submit) {
			int loading = StringResources.loading;
			// The dialog is created once and reused on later taps.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, "", getString(loading));
			}

			// Falls back to an empty comment when the field returns null text.
			String enteredComment = "";
			if (((EditText)promptState.editText).getText() != null) {
				enteredComment = ((EditText)promptState.editText).getText().toString();
			}
			FeatureFlagHolder.submitReason(promptState.requestId,
					(BillingType) promptState.reason,
					enteredComment, backgroundCareRequestGroup(), new ActionClickListener(
							promptState, this));
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * When the item shows a MenuTextButton, that button is enabled or disabled directly, because
	 * it is what the user sees. Otherwise the menu item itself is toggled.
	 */
	public static void setMenuItemEnabled(GenericPromptActivity activity, MenuItem menuItem, boolean enabled) {
		if (menuItem.getActionView() instanceof MenuTextButton) {
			MenuTextButton buttonView = (MenuTextButton) menuItem.getActionView();
			buttonView.setEnabled(enabled);
		} else {
			menuItem.setEnabled(enabled);
		}
	}
}
