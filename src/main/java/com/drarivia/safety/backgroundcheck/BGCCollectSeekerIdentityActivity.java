/*
 * Collects a background-check subject's name, address, date of birth and city/state/zip. onCreate
 * fills the form fields either from saved state or, on a fresh start, leaves them empty and reads
 * only the BundleData extra from the intent. It then attaches watchers and click and focus
 * listeners and logs a page view. updateContinueButton rereads the form and enables the cta only
 * when the required fields are filled. bundleData moves through the flow: it returns to the caller
 * on back and is replaced by the result of request 3000. showBirthdayPicker opens a date dialog
 * seeded from the dob text and writes the chosen date back into it.
 */
package com.drarivia.safety.backgroundcheck;

import actions.ActionClickListener;

import analytics.AnalyticsEvents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.inputmethod.a_2;
import androidx.databinding.m_2;

import bgcui.DateTextObserver;
import bgcui.DobFocusListener;

import compat.BundleUtils;

import app.core.util.DateUtil;
import com.drarivia.common.ui.ZipTextWatcher;
import com.drarivia.patternlib.BarrelStyle;
import com.drarivia.patternlib.BarrelMode;
import com.drarivia.patternlib.BarrelSelectorParams;
import com.drarivia.patternlib.BarrelSelectorDialog;
import com.drarivia.sdk.caremodules.UserSession;
import care.model.ProviderProfile;
import app.base.BaseActivity;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.res.StringResources;

import contract.PickContract;

import u90.DateFormatter;

import dialogs.BarrelDialogFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import listeners.BillingZipWatcher;
import listeners.ViewClickListener;

import util.HashUtil;

import app.ui.resources.ViewIds;

import safetyres.SafetyIds;
import safetyres.SafetyLayouts;
import safetyres.SafetyStrings;

public class BGCCollectSeekerIdentityActivity extends BaseActivity {
	
	/**
	 * Reported by onBackPressed together with the current bundleData.
	 */
	public static final int defaultResult = RESULT_CANCELED;
	
	/**
	 * Shared flow data under the "BundleData" key. It comes from the intent or saved state, goes
	 * back to the caller on back, and is replaced by the result of request 3000.
	 */
	public Bundle bundleData;
	
	public String firstName;
	public String middleName;
	public String lastName;
	public String address;
	public String dob;
	public String city;
	public String state;
	/**
	 * Only restored from saved state; updateContinueButton never writes it.
	 */
	public String zip;
	
	/**
	 * Kept across recreation under "ZipValidated"; nothing in this class sets it.
	 */
	public boolean zipValidated;

	public BarrelSelectorDialog birthdayDialog;

	/**
	 * Registered as a field initializer, so registration happens before the activity starts, as
	 * the activity-result API requires.
	 */
	public final ActivityResultLauncher resultLauncher = registerForActivityResult(new PickContract(), new a_2(this, 6));

	/**
	 * A non-positive maxLength leaves the field's filters untouched. A positive one replaces all
	 * of its filters with a single length filter; for example, 40 lets "City, ST , 12345" fit.
	 */
	public static void setMaxLength(MaterialEditText editText, int maxLength) {
		ArrayList<InputFilter> filters = new ArrayList<>();
		if(maxLength > 0){
			filters.add(new InputFilter.LengthFilter(maxLength));
			editText.setFilters(filters.toArray(new InputFilter[0]));
		}
	}

	/**
	 * Seeds the dialog with the date shown in dobField, parsed as MM/dd/yyyy, and falls back to
	 * the current time when parsing returns null. Chosen dates are written back into dobField
	 * through DateTextObserver. The dialog is returned so the caller can hold on to it.
	 */
	public static BarrelSelectorDialog showBirthdayPicker(BGCCollectSeekerIdentityActivity context, TextView dobField) {
		String strDate = dobField.getText().toString();
		Date bday = DateFormatter.parse(strDate, "MM/dd/yyyy");
		if (bday == null) {
			bday = java.util.Calendar.getInstance().getTime();
		}
		BarrelSelectorParams config = new BarrelSelectorParams();
		config.setHeaderStyle(BarrelStyle.NAVIGATION);
		config.title = "Birthday";
		config.confirmText = "Done";
		config.yearLabel = "year";
		config.monthLabel = "month";
		config.dayLabel = "day";
		config.setMode(BarrelMode.CALENDAR_MODE);
		BarrelSelectorDialog.Value initialValue = new BarrelSelectorDialog.Value();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(bday);
		initialValue.setYear(String.valueOf(calendar.get(java.util.Calendar.YEAR)));
		// Calendar.MONTH counts from 0, hence the +1. For example, March 5 gives month "03" and
		// day "05" after two-digit zero padding.
		initialValue.month = String.format("%02d", new Object[]{calendar.get(java.util.Calendar.MONTH)+1});
		initialValue.day = String.format("%02d", new Object[]{calendar.get(java.util.Calendar.DAY_OF_MONTH)});
		config.values.add(initialValue);
		BarrelSelectorDialog dialogFragment = BarrelDialogFactory.create(context, context, config);
		DateTextObserver outputBirthday = new DateTextObserver(dobField);
		// Both observers are registered with the activity as their owner.
		dialogFragment.selection.observe(context, outputBirthday);
		m_2 doOnDismiss = new m_2(context, 6, dialogFragment);
		dialogFragment.dismissEvent.observe(context, doOnDismiss);
		dialogFragment.display(context.navigate(dobField));
		return dialogFragment;
	}
	
	/**
	 * Copies the text of five views into the firstName, lastName, address and dob fields. The
	 * else-if chain stops at the first failing check, and any failure disables the cta. Middle
	 * name is never checked, so it stays optional. For example, with every other field filled, zip
	 * "1234" keeps the button disabled and "12345" enables it.
	 */
	public final void updateContinueButton() {
		EditText firstNameField = findViewById(SafetyIds.first_name_edit_text);
		EditText lastNameField = findViewById(SafetyIds.last_name_edit_text);
		EditText addressField = findViewById(SafetyIds.address_edit_text);
		TextView dobText = findViewById(SafetyIds.dob_text);
		EditText zipField = findViewById(SafetyIds.zip_edit_text);
		
		firstName = firstNameField.getText() != null ? firstNameField.getText().toString() : "";
		lastName = lastNameField.getText() != null ? lastNameField.getText().toString() : "";
		address = addressField.getText() != null ? addressField.getText().toString() : "";
		dob = dobText.getText() != null ? dobText.getText().toString() : "";
		// This local shadows the zip field, so the field keeps whatever value was restored from
		// saved state.
		String zip = zipField.getText() != null  ? zipField.getText().toString() : "";

		boolean enabled = true;
		
		if(TextUtils.isEmpty(firstName)) {
			enabled = false;
		} else if(TextUtils.isEmpty(lastName)) {
			enabled = false;
		} else if(TextUtils.isEmpty(address)) {
			enabled = false;
		} else if(TextUtils.isEmpty(dob)) {
			enabled = false;
		} else if(TextUtils.isEmpty(zip)){
			enabled = false;
		} else if(zip.length() < 5){
			enabled = false;
		}
		
		findViewById(SafetyIds.cta).setEnabled(enabled);
	}
	
	@Override
	public final ScrollView getScrollView() {
		return findViewById(SafetyIds.scroll_parent);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Only request 3000 is handled. Its BundleData replaces bundleData, and its result code
		// and data are passed straight on to this activity's caller. The screen closes only on
		// RESULT_OK, so any other result leaves the user here.
		case 3000:
			bundleData = data.getBundleExtra("BundleData");
			setResult(resultCode, data);
			if (resultCode == Activity.RESULT_OK) {
				finish();				
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void onBackPressed() {
		// The caller gets RESULT_CANCELED along with the bundle as last updated on this screen.
		Intent mRetData = new Intent();
		mRetData.putExtra("BundleData", bundleData);
		setResult(defaultResult, mRetData);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(SafetyLayouts.bgc_collect_seeker_basic_info);
		setTitle(StringResources.activityTitle_backgroundCheck);
		setOnScreenLoadAmplitudeEvent("Screen Viewed");

		// On a fresh start only bundleData is read and the form fields stay null. After recreation
		// every field is restored from the keys written in onSaveInstanceState.
		if (savedInstanceState == null) {
			bundleData = getIntent().getBundleExtra("BundleData");
		} else {
			bundleData = savedInstanceState.getBundle("BundleData");
			firstName = savedInstanceState.getString("FirstName");
			middleName = savedInstanceState.getString("MiddleName");
			lastName = savedInstanceState.getString("LastName");
			address = savedInstanceState.getString("Address");
			dob = savedInstanceState.getString("Dob");
			city = savedInstanceState.getString("City");
			state = savedInstanceState.getString("State");
			zip = savedInstanceState.getString("Zip");
			zipValidated = savedInstanceState.getBoolean("ZipValidated");
		}

		// The sub-header shows the first space-separated word of the provider's display name. A
		// name starting with a space splits to an empty first word, so the header keeps its layout
		// text.
		ProviderProfile provider = BundleUtils.getSerializable(bundleData, "provider_profile", ProviderProfile.class);
		if (provider != null) {
			String[] names = provider.displayName.split(" ");
			String providerName = "";
			if (names != null && names.length > 0) {
				providerName = names[0];
			}

			TextView textView = findViewById(SafetyIds.sub_header);
			if (!TextUtils.isEmpty(providerName)) {
				textView.setText(String.format(getString(SafetyStrings.bgc_identity_header_msg), providerName));
			}
		}

		EditText firstNameField = findViewById(SafetyIds.first_name_edit_text);
		EditText middleNameField = findViewById(SafetyIds.middle_name_edit_text);
		EditText lastNameField = findViewById(SafetyIds.last_name_edit_text);
		EditText addressField = findViewById(SafetyIds.address_edit_text);
		TextView dobField = findViewById(SafetyIds.dob_text);
		MaterialEditText zipField = findViewById(SafetyIds.zip_edit_text);

		// These watchers are attached before the restored text is set, so the setText calls below
		// also notify them. Middle name gets no watcher.
		firstNameField.addTextChangedListener(new BillingZipWatcher(this, 19));
		lastNameField.addTextChangedListener(new BillingZipWatcher(this, 19));
		addressField.addTextChangedListener(new BillingZipWatcher(this, 19));
		dobField.addTextChangedListener(new BillingZipWatcher(this, 19));

		if (!TextUtils.isEmpty(firstName)) {
			firstNameField.setText(firstName);
		}
		if (!TextUtils.isEmpty(middleName)) {
			middleNameField.setText(middleName);
		}
		if (!TextUtils.isEmpty(lastName)) {
			lastNameField.setText(lastName);
		}
		if (!TextUtils.isEmpty(address)) {
			addressField.setText(address);
		}
		if (!TextUtils.isEmpty(dob)) {
			dobField.setText(dob);
		}
		// The zip view shows "city, state , zip" only when all three values were restored. Its
		// limit is raised to 40 first because setMaxLength replaces any earlier filter.
		if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(state) && !TextUtils.isEmpty(zip)) {
			setMaxLength(zipField, 40);
			zipField.setText(city + ", " + state + " , " + zip);
		}

		// Added after the combined city/state/zip text is set, so restoring that text does not
		// notify this watcher.
		zipField.addTextChangedListener(new ZipTextWatcher(this, zipField));

		dobField.setTag(ViewIds.keyboard_type, "BARREL");
		dobField.setOnClickListener(new ViewClickListener(this, 17, dobField));
		dobField.setOnFocusChangeListener(new DobFocusListener(this, dobField));

		View ctaButton = findViewById(SafetyIds.cta);
		// Called once after restoring text, so the cta state matches the restored fields before
		// the first edit.
		updateContinueButton();
		ctaButton.setOnClickListener(new ActionClickListener(this, 3));
		
		Context context = AnalyticsEvents.appContext;
		// The page view is logged twice: once through EventLoggerService with both parameter
		// lists, and once through DateUtil.logEvent with provider_id. Bundle.getLong gives 0 when
		// provider_id is absent.
		ArrayList<EventLogger.Param> firepadParams = new ArrayList<>();
		String session = UserSession.getInstance().getSessionId();
		firepadParams.add(new EventLogger.Param("session", session));
		String amplitudeEventType = "Action";
		firepadParams.add(new EventLogger.Param("type", "event"));
		String amplitudeEventName = "SeekerCredentialingLegalInfoPageView";
		ArrayList<EventLogger.Param> amplitudeParams =
				HashUtil.newParamList("eventType", amplitudeEventType, firepadParams, "eventName", amplitudeEventName);
		EventLogger.Param platformInfo = new EventLogger.Param("platform", "android");
		amplitudeParams.add(platformInfo);
		amplitudeParams.add(new EventLogger.Param(amplitudeEventName, amplitudeEventName));
		EventLoggerService.enqueueWriteWithAttributes(AnalyticsEvents.appContext, firepadParams, amplitudeParams);
		DateUtil.logEvent(backgroundCareRequestGroup(), bundleData.getLong("provider_id"), amplitudeEventName);
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// bundleData is saved only when it is non-null. The string fields are written even when
		// null, and getString then restores them as null.
		Bundle existingBundle = bundleData;
		if (existingBundle != null) {
			outState.putBundle("BundleData", existingBundle);
		}
		outState.putString("FirstName", firstName);
		outState.putString("MiddleName", middleName);
		outState.putString("LastName", lastName);
		outState.putString("Address", address);
		outState.putString("Dob", dob);
		outState.putString("City", city);
		outState.putString("State", state);
		outState.putString("Zip", zip);
		outState.putBoolean("ZipValidated", zipValidated);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Uses the same scroll_parent view that getScrollView returns.
		startObservingKeyboard(SafetyIds.scroll_parent);
	}
}
