package com.drarivia.sdk.careui.views;

import android.os.Bundle;

import kotlin.NotImplementedError;

import app.resources.CareBaseApplication;

import app.base.BaseActivity;

/**
 * <b>Web View Activity</b><br>
 * <p>Activity meant to show HTML content; its creation is not implemented yet.</p>
 */
public class WebViewActivity extends BaseActivity {

	/**
	 * These keys name the entries this activity writes to its saved instance state.
	 */
	private static final String ACTIVITY_TITLE = "ActivityTitle";
	private static final String ACTIVITY_TITLE_STRING = "ActivityTitleString";
	private static final String HTML_URL = "HtmlUrl";
	private static final String IS_ENROLLING = "IsEnrolling";
	private static final String FULL_SCREEN_BOOLEAN = "FullScreen";
	public static final int DEFAULT_TITLE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CareBaseApplication.application.environment();
		// The base activity setup and the config read run first, then creation always ends in this
		// exception, so the activity never finishes starting.
		throw new NotImplementedError("An operation is not implemented: Not yet implemented");
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// The saved state always holds fixed defaults: title 0, no URL, not enrolling, no title
		// string and full screen on.
		outState.putInt(ACTIVITY_TITLE, DEFAULT_TITLE);
		outState.putString(HTML_URL, null);
		outState.putBoolean(IS_ENROLLING, false);
		outState.putString(ACTIVITY_TITLE_STRING, null);
		outState.putBoolean(FULL_SCREEN_BOOLEAN, true);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}
	/** Opens the page at url under the given title; fullScreen hides the action bar. */
	public static void start(android.app.Activity activity, String url, String title, boolean fullScreen) {
		activity.startActivity(new android.content.Intent(activity, WebViewActivity.class)
				.putExtra(HTML_URL, url).putExtra(ACTIVITY_TITLE_STRING, title).putExtra(FULL_SCREEN_BOOLEAN, fullScreen));
	}
	/** The same, with the title as a string resource. */
	public static void start(android.app.Activity activity, String url, int title, boolean fullScreen) {
		activity.startActivity(new android.content.Intent(activity, WebViewActivity.class)
				.putExtra(HTML_URL, url).putExtra(ACTIVITY_TITLE, title).putExtra(FULL_SCREEN_BOOLEAN, fullScreen));
	}
	/** The same, as the own profile's menu names it: the title resource first. */
	public static void start(int title, android.app.Activity activity, String url, boolean fullScreen) {
		start(activity, url, title, fullScreen);
	}
	/** The same, as the terms-of-use triage calls it. */
	public static void launch(android.app.Activity activity, String url, int title, boolean fullScreen) {
		start(activity, url, title, fullScreen);
	}

	/** Opens the page at url under the title resource, as the dashboard's community card does. */
	public static void open(int title, android.app.Activity activity, String url, boolean fullScreen) {
		if (activity != null) {
			start(activity, url, title, fullScreen);
		}
	}

	/** Opens the page at url under the title resource for a result; the bundle rides along as "PiggybackBundle". */
	public static void startForResult(android.app.Activity activity, String url, int title, android.os.Bundle bundle,
			int requestCode) {
		activity.startActivityForResult(new android.content.Intent(activity, WebViewActivity.class)
				.putExtra(HTML_URL, url).putExtra(ACTIVITY_TITLE, title).putExtra("PiggybackBundle", bundle), requestCode);
	}
}
