/*
 * Shows a downgrade-end message with a date put into its placeholder text, and hands the button
 * click and a delayed task to helper classes. The date sits in a static field, so every instance
 * shares it. It is read from the intent or the restored bundle and saved again on each state save.
 * Back presses always report RESULT_OK.
 */
package com.drarivia.member.ui.downgrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.drarivia.patternlib.CustomTextView;
import app.base.BaseActivity;

import sh.LayoutIds;
import sh.ViewIds;

import yh.DowngradeEndClickListener;
import yh.DowngradeEndTask;

public class DowngradeEndDialog extends BaseActivity
{

	public static String date;

	private final Handler handler = new Handler();

	@Override public final void onBackPressed()
	{
		// The result is set before super. If super did not finish the activity, the result is set
		// again and the activity is finished here.
		setResult(RESULT_OK);
		super.onBackPressed();
		if(!isFinishing() && !isDestroyed())
		{
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override public final void onStart()
	{
		super.onStart();
	}

	@Override public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.downgrade_end);

		if(savedInstanceState == null)
		{
			final Intent intent = getIntent();
			if(intent != null)
			{
				final String date = intent.getStringExtra("date");
				this.date = date;

			}
		}
		else
		{
			// A restored state with no saved date yields null, so the message
			// stays hidden.
			final String date = savedInstanceState.getString("date");

			this.date = date;

		}

		findViewById(ViewIds.downgrade_end_button).setOnClickListener(new DowngradeEndClickListener(this, 1));

		String date = ((CustomTextView) findViewById(ViewIds.downgrade_message)).getText().toString();
		if(this.date != null){
			// The layout text must contain the literal "XX/XX/XXX" for the date to appear; if it
			// does not, replace changes nothing and the text is shown as it is.
			date = date.replace("XX/XX/XXX", this.date);
			((CustomTextView) findViewById(ViewIds.downgrade_message)).setText(date);
		}else{
			findViewById(ViewIds.downgrade_message).setVisibility(View.GONE);
		}

	}

	@Override public final void onResume()
	{
		super.onResume();

		// Each resume posts a new delayed task, which is removed on pause.
		handler.postDelayed(new DowngradeEndTask(this), 3000);
	}

	@Override public final void onPause()
	{
		super.onPause();

		handler.removeCallbacksAndMessages(null);
	}

	@Override public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putString("date", date);
	}

}
