/*
 * Shows a landing screen whose message is rendered from an HTML string resource and whose two
 * tappable views each log a call event and open the phone dialer with a fixed number. A
 * landing-view event is logged on every onCreate, and launch starts the screen from any activity.
 */
package com.drarivia.android.careview.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.drarivia.android.careview.R;
import com.drarivia.sdk.general.logger.EventLogger;

import app.base.BaseActivity;

public class HomePayActivity extends BaseActivity {

	/*** Lifecycle ***/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_pay_activity);

		setTitle("homeservices.example");

		setOnScreenLoadAmplitudeEvent("Screen Viewed");
		
		((TextView) findViewById(R.id.home_pay_message1)).setText(Html.fromHtml(getString(R.string.home_pay_message1)));
		// The image and the call container share identical handlers. ACTION_DIAL only pre-fills
		// the dialer, so the user still places the call and no call permission is needed.
		findViewById(R.id.home_pay_image_cta).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EventLogger.logHomepayLandingCall();
				Intent callIntent = new Intent(Intent.ACTION_DIAL); 
				callIntent.setData(Uri.parse("tel:(555)010-0199"));
				startActivity(callIntent);
			}
		});
		findViewById(R.id.home_pay_call_container).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EventLogger.logHomepayLandingCall();
				Intent callIntent = new Intent(Intent.ACTION_DIAL); 
				callIntent.setData(Uri.parse("tel:(555)010-0199"));
				startActivity(callIntent);
			}
		});

		// Runs after both listeners are attached, once per onCreate, so a recreated activity logs
		// the view again.
		EventLogger.logHomepayLandingView();
	}

	public static void launch(Activity callback) {
		Intent intent = new Intent(callback, HomePayActivity.class);
		callback.startActivity(intent);
	}

}
