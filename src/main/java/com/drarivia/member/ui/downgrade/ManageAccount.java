/*
 * Shows the manage-account screen, picking a seeker or provider layout from the user session, and
 * ties its downgrade and keep-premium buttons to one listener class by index. Results from the
 * screens it starts are passed on to its own caller as result code 100.
 */
package com.drarivia.member.ui.downgrade;

import android.content.Intent;
import android.os.Bundle;

import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;

import sh.LayoutIds;
import sh.StringIds;
import sh.ViewIds;

import yh.ManageAccountClickListener;

public class ManageAccount extends BaseActivity
{

	@Override public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(UserSession.getInstance().isSeeker() ? LayoutIds.downgrade_manage_account_seeker : LayoutIds.downgrade_manage_account_provider);
		setTitle(StringIds.manage_account_title);
		setOnScreenLoadAmplitudeEvent("Screen Viewed");
		hideNavigationIcon();

		// Seekers use indexes 2 and 3 and providers use 0 and 1, so one number tells both role and
		// button apart.
		if(UserSession.getInstance().isSeeker())
		{
			findViewById(ViewIds.downgrade_now).setOnClickListener(new ManageAccountClickListener(this, 2));
			findViewById(ViewIds.keep_premium).setOnClickListener(new ManageAccountClickListener(this, 3));
		}
		else
		{
			findViewById(ViewIds.downgrade_now).setOnClickListener(new ManageAccountClickListener(this, 0));
			findViewById(ViewIds.keep_premium).setOnClickListener(new ManageAccountClickListener(this, 1));
		}
	}

	@Override public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// For request 4000, any result other than 100 sets RESULT_CANCELED but keeps the screen
		// open.
		if(requestCode == 4000)
		{
			if(resultCode == 100)
			{
				setResult(100);
				finish();
			}
			else
				setResult(RESULT_CANCELED);
		}

		if(resultCode == RESULT_OK && requestCode == 1000)
		{
			setResult(100);
			finish();
		}

	}
}
