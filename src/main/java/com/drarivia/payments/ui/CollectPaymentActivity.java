/*
 * Collects a user's payment details on up to two pager pages: a personal-info form followed by a
 * card form, or only the card form when hide_personal_info is set. onCreate reads its flags from
 * the saved bundle, or else from the launch Intent. It builds or restores both fragments, attaches
 * a progress header fragment and wires the shared call-to-action view. onSaveInstanceState writes
 * the same flags and fragments back under matching keys. submit logs how the card number was
 * entered, then either alerts that a masked saved card was not changed or requests a token and
 * observes the view model's LiveData for the outcome.
 */
package com.drarivia.payments.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsEvents;

import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.ProgressBar;
import com.drarivia.sdk.caremodules.PaymentRequester;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;
import com.drarivia.sdk.careui.views.CareViewPager;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import analytics.AnalyticsTracker;

import g.HashUtil;

import gd.SubmitClickListener;

import hj.PaymentRepository;

import ij.CardForm;
import ij.ClickListenerFactory;
import ij.ModeClickListener;
import ij.ThumbSlider;

import java.io.Serializable;
import java.util.ArrayList;

import n9.CollectPaymentPagerAdapter;

import network.CareRequestGroup;

import analytics.AnalyticsScreen;

import compat.BundleUtils;

import rj.PaymentObserver;
import rj.PaymentViewModel;
import rj.PaymentViewModelFactory;

import sj.PaymentCallback;
import sj.PaymentDataSource;

import ub.IntHashUtils;

import yi.Layouts;
import yi.Strings;
import yi.ViewIds;

import app.AppComponent;

public class CollectPaymentActivity extends BaseActivity {

	/**
	 * Shared application component; onCreate uses its graph's analytics hub to record the screen
	 * view.
	 */
	public final AppComponent defaultApp = AppComponent.instance;

	public CareViewPager pager;
	public CustomTextView ctaView;
	/**
	 * Fragments in pager order. With personal info, index 0 is PersonalInfoFragment and index 1 is
	 * the card form. In the card-only flow, index 0 is the card form alone. getScrollView indexes
	 * this list with the pager's current item, so the order must match the pages.
	 */
	public final ArrayList<Fragment> pages = new ArrayList<>();
	/**
	 * Launch flags are taken from the saved bundle on recreation and from the Intent on first
	 * launch, then saved again in onSaveInstanceState under the same keys.
	 */
	public boolean hidePersonalInfo;
	public boolean fromPushNotification;
	public boolean scheduleSetupFlow, hideFooter, showLastFourDigits;
	public PersonalInfoFragment personalInfoFragment;
	public CardForm cardForm;
	/**
	 * Passed as the first argument to createToken in submit.
	 */
	public String stripePublishableKey;
	/**
	 * Last four digits of a saved card. submit compares the entered number against twelve
	 * asterisks followed by these digits, and the card-only flow uses them with showLastFourDigits
	 * to choose the button text.
	 */
	public String lastFourDigits;

	/**
	 * Header fragment above the pager that shows a two-step progress bar and a heading for each
	 * step. compact is read only in onCreateView. When it is true, the bar and heading are hidden
	 * and only the sub-heading text is set.
	 */
	public static class SwipeFragment extends Fragment {
		public View rootView;
		public boolean compact;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			rootView = inflater.inflate(Layouts.collect_payment_swipe_fragment, container, false);

			ProgressBar progress = rootView.findViewById(ViewIds.collect_payment_progress_bar);
			TextView header = rootView.findViewById(ViewIds.collect_payment_swipe_header);
			TextView subHeader = rootView.findViewById(ViewIds.collect_payment_swipe_sub_header);

			if (compact) {
				progress.setVisibility(View.GONE);
				header.setVisibility(View.GONE);
				subHeader.setText("Enter your debit card info to get payments deposited into your bank account");
			} else {
				// Two steps, indexed 0 and 1, matching the two pages of the personal-info flow.
				progress.setMax(2);
				updateProgress(0);
			}

			return rootView;
		}

		/**
		 * Takes the pager's current tab. Tab 0 selects the first step and its heading. Any other
		 * value selects the second step and also replaces the sub-heading with the card prompt.
		 * Reads views from rootView, so it works only after onCreateView has run.
		 */
		public void updateProgress(final Integer currentTab) {
			ProgressBar progress = rootView.findViewById(ViewIds.collect_payment_progress_bar);
			TextView header = rootView.findViewById(ViewIds.collect_payment_swipe_header);
			TextView subHeader = rootView.findViewById(ViewIds.collect_payment_swipe_sub_header);

			if (currentTab == 0) {
				progress.setSelected(currentTab);
				header.setText(getString(Strings.collect_payment_swipe_header_msg_1));
			} else {
				progress.setSelected(currentTab);
				header.setText(getString(Strings.collect_payment_swipe_header_msg_2));
				subHeader.setText("Enter your debit card information to receive payments directly into your bank account");
			}
		}
	}

	/**
	 * First pager page: a name, birth date, address, state, zip and last-four SSN form. All fields
	 * share one watcher. When the activity is created, the activity's CTA view is enabled from
	 * isFormValid and gets this page's click handler.
	 */
	public static class PersonalInfoFragment extends Fragment {
		public PersonalInfoWatcher watcher;

		public boolean enabled = false;

		/**
		 * Returns false before the view exists. Fields with their own isValid check are asked
		 * directly. State only has to be non-empty, zip must be exactly 5 characters, and the SSN
		 * field exactly SSN_LEN (4). For example, zip "1234" or SSN "12345" each make the form
		 * invalid.
		 */
		public final boolean isFormValid() {
			View view = getView();
			if (view == null)
				return false;
			CareEditText firstName = view.findViewById(ViewIds.personal_info_first_name);
			CareEditText lastName = view.findViewById(ViewIds.personal_info_last_name);
			CareEditText dob = view.findViewById(ViewIds.personal_info_date_of_birth);
			CareEditText address1 = view.findViewById(ViewIds.personal_info_address);
			CareEditText city = view.findViewById(ViewIds.personal_info_city);
			CareEditText state = view.findViewById(ViewIds.personal_info_state);
			CareEditText zip = view.findViewById(ViewIds.personal_info_zip);
			NavigationItem ssnMessageContainer = view.findViewById(ViewIds.personal_info_ssn_and_message_container);
			final int SSN_LEN = 4;
			// The SSN field is not part of the inflated layout: onCreateView inflates it
			// separately and sets it as the container's right view, so it is read back from there.
			CareEditText ssnEditText = (CareEditText) ssnMessageContainer.getRightView();

			return firstName.isValid() && lastName.isValid() && dob.isValid() && address1.isValid()
					&& city.isValid() && textOf(state).length() > 0
					&& textOf(zip).length() == 5 && (textOf(ssnEditText).length() == SSN_LEN);
		}

		/**
		 * Returns the field's text, or "" when getText() is null, so the length checks in
		 * isFormValid always have a string to measure.
		 */
		public static String textOf(EditText editText) {
			return editText.getText() == null || editText.getText().toString() == null
					? "" : editText.getText().toString();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(Layouts.collect_payment_personal_info_fragment, container, false);

			NavigationItem ssnMessageContainer = rootView.findViewById(ViewIds.personal_info_ssn_and_message_container);

			CareEditText firstName = rootView.findViewById(ViewIds.personal_info_first_name);
			CareEditText lastName = rootView.findViewById(ViewIds.personal_info_last_name);
			CareEditText dob = rootView.findViewById(ViewIds.personal_info_date_of_birth);
			CareEditText address1 = rootView.findViewById(ViewIds.personal_info_address);
			CareEditText city = rootView.findViewById(ViewIds.personal_info_city);
			CareEditText state = rootView.findViewById(ViewIds.personal_info_state);
			CareEditText zip = rootView.findViewById(ViewIds.personal_info_zip);

			LayoutInflater mInflater = LayoutInflater.from(getActivity());

			// Inflated without a parent because the NavigationItem container takes it as its right
			// view on the next lines.
			CareEditText ssnEditText = (CareEditText) mInflater.inflate(Layouts.collect_payment_edit_text, null);
			ssnEditText.setFloatingLabel(0);
			ssnMessageContainer.setRightView(ssnEditText);
			ssnMessageContainer.setRightViewVisible(true);
			state.setOnClickListener(new StateFieldClickListener(this));

			// Every field, including the SSN field, gets the same watcher instance from
			// getWatcher, so removeWatchers can detach it through the single watcher reference.
			firstName.addTextChangedListener(getWatcher());
			lastName.addTextChangedListener(getWatcher());
			dob.addTextChangedListener(getWatcher());
			address1.addTextChangedListener(getWatcher());
			city.addTextChangedListener(getWatcher());
			state.addTextChangedListener(getWatcher());
			zip.addTextChangedListener(getWatcher());
			ssnEditText.addTextChangedListener(getWatcher());

			firstName.setOnClickListener(new LeadsDetailsDialog(firstName));

			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			FragmentActivity activity = getActivity();
			CollectPaymentActivity cpActivity = (CollectPaymentActivity) activity;
			cpActivity.ctaView.setEnabled(isFormValid());
			cpActivity.ctaView.setOnClickListener(new IndexClickListener(this, activity));
		}

		/**
		 * Creates the watcher on first use and returns the same instance afterwards.
		 */
		public final TextWatcher getWatcher() {
			if (watcher == null) {
				watcher = new PersonalInfoWatcher(this);
			}
			return watcher;
		}

		/**
		 * Detaches the shared watcher from all eight fields, including the SSN field held by the
		 * container. Does nothing when the view is already gone.
		 */
		public final void removeWatchers() {
			View view = getView();
			if (view != null) {
				CareEditText firstName = view.findViewById(ViewIds.personal_info_first_name);
				CareEditText lastName = view.findViewById(ViewIds.personal_info_last_name);
				CareEditText dob = view.findViewById(ViewIds.personal_info_date_of_birth);
				CareEditText address1 = view.findViewById(ViewIds.personal_info_address);
				CareEditText city = view.findViewById(ViewIds.personal_info_city);
				CareEditText state = view.findViewById(ViewIds.personal_info_state);
				CareEditText zip = view.findViewById(ViewIds.personal_info_zip);
				NavigationItem ssnMessageContainer = view.findViewById(ViewIds.personal_info_ssn_and_message_container);
				CareEditText ssnEditText = (CareEditText) ssnMessageContainer.getRightView();

				firstName.removeTextChangedListener(watcher);
				lastName.removeTextChangedListener(watcher);
				dob.removeTextChangedListener(watcher);
				address1.removeTextChangedListener(watcher);
				city.removeTextChangedListener(watcher);
				state.removeTextChangedListener(watcher);
				zip.removeTextChangedListener(watcher);
				ssnEditText.removeTextChangedListener(watcher);
			}
		}

		@Override
		public void onDestroyView() {
			// Called before super so getView() still returns the view whose fields hold the
			// watcher.
			removeWatchers();
			super.onDestroyView();
		}

	}

	/**
	 * Logs a PAN insertion event whose Source is "Camera" or "Manually", depending on
	 * cardForm.usedCamera. It then reads the entered number and CVC from the card form.
	 */
	public static void submit(CollectPaymentActivity activity) {
		String source = activity.cardForm.usedCamera ? "Camera" : "Manually";
		ArrayList params = new ArrayList<>();
		params.add(new EventLogger.Param("session", UserSession.getInstance().sessionId));
		params.add(new EventLogger.Param("type", "event"));
		ArrayList extraParams = HashUtil.addEventParams("eventType", "Action", params, "eventName", "ProviderOnboarding_ PAN_Insertion_Method");
		IntHashUtils.addParam("Source", source, extraParams);
		EventLoggerService.logEvent(AnalyticsEvents.appContext, params, extraParams);
		CardForm formModel = activity.cardForm;
		final String num = formModel.cardNumber;
		final String cvc = formModel.cvv;
		// With this activity as owner, ViewModelProvider returns the PaymentViewModel instance
		// already created in onCreate, so this method shares its LiveData.
		PaymentViewModel paymentViewModel = new ViewModelProvider(activity,
				new PaymentViewModelFactory()).get(PaymentViewModel.class);
		// A masked number means the previously saved card was left unchanged
		if (num.equals("************" + activity.lastFourDigits)) {
			// For lastFourDigits "1234", a number equal to twelve asterisks followed by "1234"
			// counts as unchanged, and no token is requested.
			com.bumptech.glide.c_2.showAlert(activity, "Card details not changed", "").onDismissListener = new ThumbSlider(activity);
		} else {

			// This status observer is tied to the activity lifecycle and is added again on every
			// submit that changes the card, so any earlier one is removed first.
			paymentViewModel.statusLiveData.removeObservers(activity);
			paymentViewModel.statusLiveData.observe(activity, new ModeClickListener(activity, 2));

			CareRequestGroup requestGroup = activity.defaultCareRequestGroup(false);

			String stripePublishableKey = activity.stripePublishableKey;

			CardForm cardForm = activity.cardForm;
			int expMonth = cardForm.expMonth;

			int expYear = cardForm.expYear;

			// createToken receives the key, number, expiry month and year, and CVC. Its
			// PaymentCallback gets the requester, request group and the repository's data source.
			PaymentRequester paymentRequester = new PaymentRequester();
			PaymentRepository repository = paymentViewModel.repository;
			PaymentDataSource dataSource = repository.dataSource;
			paymentRequester.createToken(stripePublishableKey, num, expMonth, expYear, cvc,
					new PaymentCallback(paymentRequester, requestGroup, dataSource, 1));
			// Removing first keeps a single activity-bound observer on result even when submit
			// runs several times.
			dataSource.result.removeObservers(activity);
			dataSource.result.observe(activity, new PaymentObserver(paymentViewModel, 0));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Keys must match those onCreate reads. personalInfoFragment exists only when
		// hidePersonalInfo is false, so it is stored only in that case.
		bundle.putBoolean("hide_personal_info", hidePersonalInfo);
		bundle.putBoolean("from_push_notification", fromPushNotification);
		bundle.putBoolean("scheduleSetupFlow", scheduleSetupFlow);
		bundle.putBoolean("hideFooter", hideFooter);
		bundle.putBoolean("showLastFourDigits", showLastFourDigits);
		bundle.putString("lastFourDigits", lastFourDigits);
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (!hidePersonalInfo) {
			fragmentManager.putFragment(bundle, PersonalInfoFragment.class.getName(), personalInfoFragment);
		}
		fragmentManager.putFragment(bundle, CardForm.class.getName(), cardForm);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(Layouts.collect_payment_info_activity);
		setOnScreenLoadAmplitudeEvent("Screen Viewed");
		defaultApp.getGraph().analyticsHub.trackScreen(AnalyticsScreen.PROVIDER_STRIPE_ONBOARDING);

		// On recreation, the flags come from the bundle and both fragments are fetched back from
		// the fragment manager instead of being created again.
		if (bundle != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			hidePersonalInfo = bundle.getBoolean("hide_personal_info");
			fromPushNotification = bundle.getBoolean("from_push_notification", false);
			scheduleSetupFlow = bundle.getBoolean("scheduleSetupFlow", false);
			hideFooter = bundle.getBoolean("hideFooter", false);
			showLastFourDigits = bundle.getBoolean("showLastFourDigits", false);
			lastFourDigits = bundle.getString("lastFourDigits");

			if (!hidePersonalInfo) {
				personalInfoFragment =
						(PersonalInfoFragment) fragmentManager.getFragment(bundle, PersonalInfoFragment.class.getName());
			}
			cardForm = (CardForm) fragmentManager.getFragment(bundle, CardForm.class.getName());
		} else {
			// First launch: every boolean extra defaults to false, and lastFourDigits is null if
			// the extra is absent.
			final Intent intent = getIntent();
			hidePersonalInfo = intent.getBooleanExtra("hide_personal_info", false);
			fromPushNotification = intent.getBooleanExtra("from_push_notification", false);
			scheduleSetupFlow = intent.getBooleanExtra("scheduleSetupFlow", false);
			hideFooter = intent.getBooleanExtra("hideFooter", false);
			showLastFourDigits = intent.getBooleanExtra("showLastFourDigits", false);
			lastFourDigits = intent.getStringExtra("lastFourDigits");

			if (!hidePersonalInfo) {
				personalInfoFragment = new PersonalInfoFragment();
			}
			cardForm = new CardForm();
		}

		// The schedule setup flow shows the header and sub-header and wires the footer button,
		// which is hidden when hideFooter is set. Other flows only set a different title.
		if (scheduleSetupFlow) {
			setTitle(Strings.collect_debit_card_title);
			TextView buttonView = findViewById(ViewIds.footer_view);
			findViewById(ViewIds.header_view).setVisibility(View.VISIBLE);
			findViewById(ViewIds.sub_header_view).setVisibility(View.VISIBLE);
			if (hideFooter) {
				buttonView.setVisibility(View.GONE);
			} else {
				buttonView.setVisibility(View.VISIBLE);
			}
			buttonView.setOnClickListener(new SubmitClickListener(this, 23));
		} else {
			setTitle(Strings.collect_payment);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		// Looked up in the container first, so a recreated activity reuses the fragment the
		// manager restored instead of adding a second one.
		SwipeFragment swipeFragment = (SwipeFragment) fragmentManager.findFragmentById(ViewIds.collect_payment_swipe_container);
		if (swipeFragment == null) {
			swipeFragment = new SwipeFragment();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(ViewIds.collect_payment_swipe_container, swipeFragment, "CollectPaymentSwipeFragment");
			fragmentTransaction.commit();
		}

		ctaView = findViewById(ViewIds.collect_payment_cta);
		pager = findViewById(ViewIds.collect_payment_pager);
		pager.swipeAllowed(false);
		CollectPaymentPagerAdapter paymentPagerAdapter = new CollectPaymentPagerAdapter(this, getSupportFragmentManager(), 2);

		// Two-page flow: personal info, then the card form, with an offscreen page limit of 1. The
		// PersonalInfoView event records "push" or "other" as its originating source.
		if (!hidePersonalInfo) {
			pages.add(0, personalInfoFragment);
			pages.add(1, cardForm);
			pager.setOffscreenPageLimit(1);
			final String originatingSource = fromPushNotification ? "push" : "other";
			ArrayList params = new ArrayList<>();
			params.add(new EventLogger.Param("session", UserSession.getInstance().sessionId));
			params.add(new EventLogger.Param("type", "event"));
			ArrayList extraParams = HashUtil.addEventParams("eventType", "Action", params, "eventName", "ProviderOnboarding_PersonalInfoView");
			IntHashUtils.addParam("Originating_source", originatingSource, extraParams);
			EventLoggerService.logEvent(AnalyticsEvents.appContext, params, extraParams);
		} else {
			// Card-only flow: the button reads "Next" when showLastFourDigits is set and
			// lastFourDigits is non-empty, and "Submit" otherwise. A BankInfoView event is logged.
			pages.add(0, cardForm);
			if (showLastFourDigits && !TextUtils.isEmpty(lastFourDigits)) {
				ctaView.setText("Next");
			} else {
				ctaView.setText("Submit");
			}
			pager.setOffscreenPageLimit(0);
			ArrayList params = new ArrayList<>();
			params.add(new EventLogger.Param("session", UserSession.getInstance().sessionId));
			params.add(new EventLogger.Param("type", "event"));
			params.add(new EventLogger.Param("eventType", "Action"));
			params.add(new EventLogger.Param("eventName", "ProviderOnboarding_BankInfoView"));
			EventLoggerService.logEvents(AnalyticsEvents.appContext, params);
		}

		pager.setAdapter(paymentPagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this, swipeFragment));

		// In the card-only flow, the activity sets the CTA itself, starting disabled. In the
		// two-page flow, PersonalInfoFragment.onActivityCreated sets it instead. compact makes the
		// header hide its progress bar and heading.
		if (hidePersonalInfo) {
			ctaView.setEnabled(false);
			ctaView.setOnClickListener(new ClickListenerFactory(this, 2));
			swipeFragment.compact = hidePersonalInfo;
		}

		cardForm.callback = new ThumbSlider(this);

		// The same PaymentViewModel that submit fetches later. Both observers are registered
		// before init is called.
		PaymentViewModel paymentViewModel = new ViewModelProvider(this, new PaymentViewModelFactory()).get(PaymentViewModel.class);

		paymentViewModel.stateLiveData.observe(this, new PaymentStateObserver(this));

		paymentViewModel.resultLiveData.observe(this, new ModeClickListener(this, 0));

		paymentViewModel.init(this, defaultCareRequestGroup(false), new PaymentRequester());
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onStart() {
		super.onStart();
		startObservingKeyboard(ViewIds.collect_payment_parent);
	}

	@Override
	public void onActivityResult(final int n, final int n2, final Intent intent) {
		super.onActivityResult(n, n2, intent);
		// Handles only request code 100 with RESULT_OK (-1). It forwards the returned paymentType
		// extra to this activity's caller and closes the screen. Any other result leaves the
		// screen open.
		if (n == 100 && n2 == -1) {
			//Success
			setResult(-1, new Intent().putExtra("paymentType", BundleUtils.getSerializableExtra(intent, "paymentType", Serializable.class)));
			finish();
		}
	}

	@Override
	public ScrollView getScrollView() {
		// Chooses the scroll view of the page the pager currently shows. Any page other than
		// PersonalInfoFragment uses the debit card scroll view.
		Fragment page = pages.get(pager.getCurrentItem());
		if (page instanceof PersonalInfoFragment) {
			return findViewById(ViewIds.collect_payment_personal_info_scroll);
		}
		return findViewById(ViewIds.collect_debit_card_scroll);
	}

	@Override
	public void onBackPressed() {
		// The schedule setup flow uses the default back handling. Every other flow finishes with
		// RESULT_OK, even when nothing was submitted.
		if (scheduleSetupFlow)
			super.onBackPressed();
		else {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
