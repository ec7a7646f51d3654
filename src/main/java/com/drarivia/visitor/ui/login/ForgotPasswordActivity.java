/*
 * Shows a screen where a visitor requests a password reset by email. The activity sets its layout,
 * title and tracking. The retained ForgotPasswordFragment prefills the email from the launching
 * intent, checks it against a pattern, and sends it to the forgot-password path on the activity's
 * default request queue. On an OK status it returns result code 100 with the email and closes the
 * activity once the success alert is dismissed; any other status shows the server's message.
 */
package com.drarivia.visitor.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drarivia.patternlib.CustomTextView;

import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import com.drarivia.patternlib.PopoverView;
import app.attribute.result.RequestQueue;
import app.attribute.result.ServerStatus;
import app.main.core.session.RequestCallbackAdapter;
import app.member.MemberSessionHandler;
import app.member.StatusCallback;
import com.drarivia.patternlib.ResultListener;
import app.base.BaseActivity;
import app.camera.AppUtils;
import com.drarivia.helper.AppHelper;

/**
 * Activity to take user's email address that will be used to send a reset password request.
 * 
 */
public class ForgotPasswordActivity extends BaseActivity {

	/**
	 * Initializes the current activity.
	 * 
	 * @param icicle The Bundle containing the activity's previously saved state, if any.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		AppHelper.trackScreen("Forgot Password");

		setContentView(LayoutIds.forgot_password_activity);

		hideNavigationIcon();

		setTitle(StringIds.activityTitle_home);
		
		setOnScreenLoadAmplitudeEvent("Screen Viewed");
	}

	/**
	 * Fragment that sends the reset password request on user's email address.
 	 *
	 */
	public static class ForgotPasswordFragment extends Fragment {
			
		@Override	
		public void onCreate(Bundle icicle) {
			super.onCreate(icicle);
			// Retaining the instance keeps this fragment object across configuration changes
			// instead of recreating it.
			setRetainInstance(true);
		}
		
		/**
		 * Sets the view of the activity used to send the request.
   		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
			View view = inflater.inflate(LayoutIds.forgot_password_fragment, container, false);
			if (view == null) {
				return null;
			}

			CustomTextView clickView = (CustomTextView) view.findViewById(ViewIds.forgot_password_submit);
			final EditText emailField = (EditText) view.findViewById(ViewIds.forgot_password_edit);

			Intent intent = getActivity().getIntent();
			String email = intent.getStringExtra("email");
			emailField.setText(email);

			// Without the submit view no click handling is attached, so the form cannot be sent.
			if (clickView != null) {
				clickView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// before calling the request, verify email
						BaseActivity activity = (BaseActivity) getActivity();
						if (!emailField.getText().toString().matches(
								"[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}")) {

							AppUtils.showAlert("Email Address", "Please enter a valid Email Address.", activity);
						} else {
							MemberSessionHandler sessionRequests = MemberSessionHandler.getInstance();
							String enteredEmail = emailField.getText().toString();
							RequestQueue requestGroup = activity.getDefaultQueue();
							StatusCallback callback = new StatusCallback() {

										@Override
										public void onStatus(ServerStatus severity, String message) {

											// Only an OK status counts as success; every other
											// status shows the server's message under a failure
											// title.
											if (ServerStatus.OK == severity) {
												Intent intent = new Intent();
												intent.putExtra("email",
														emailField.getText().toString());
												// Result code 100 with the email extra lets the
												// launching screen read back the address that was
												// used.
												getActivity().setResult(100, intent);
												AppUtils.showAlert("", getActivity().getResources()
																.getString(StringIds.reset_passwd_success),
														(BaseActivity) getActivity()).dismissListener =
														new ResultListener() {
														
															@Override
															public void onResult(
																@NonNull PopoverView dialog) {
															
																BaseActivity activity = (BaseActivity) getActivity();
																// getActivity() is null once the fragment is
																// detached, and finishing is skipped for a stopped
																// or already finishing activity.
																if (activity != null && !activity.isActivityStopped() && !activity.isFinishing()) {
																	activity.finish();
																}
															}
														};
											} else {
												AppUtils.showAlert("Reset Failed", message,
														(BaseActivity) getActivity());
											}
										}
									};
							if (enteredEmail == null) {
								throw new IllegalArgumentException("email is null");
							}
							// Sends the email as the only parameter to the forgot-password path on
							// the activity's default queue, passing a RequestCallbackAdapter built
							// from the session handler and the status callback above.
							g.f.b.a.a.requestWithParam("/auth/visitor/forgotPassword", 0, "email", enteredEmail)
									.send(requestGroup, new RequestCallbackAdapter(sessionRequests, callback));
						}
					}
				});
			}

			return view;
		}
	}
}
