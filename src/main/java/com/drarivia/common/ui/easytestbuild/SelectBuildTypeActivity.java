/*
 * Lets the user pick a server build type, with an HTTP/HTTPS toggle pair, an add-URL button and a
 * list of build types. onCreate binds the views and attaches a BuildTypeClickListener with index
 * 0, 1 or 2 to the HTTP, HTTPS and add buttons, plus ItemClickListener and
 * BuildTypeLongClickListener to the list. onResume rebuilds the list adapter each time and
 * highlights the button that matches the app-wide useHttp flag, so a change made elsewhere shows
 * when the user returns.
 */
package com.drarivia.common.ui.easytestbuild;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.base.BaseActivity;
import app.buildtype.BuildTypeAdapter;
import app.buildtype.BuildTypeClickListener;
import app.buildtype.BuildTypeLongClickListener;
import app.res.AdditionalPetType;
import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.resources.CareBaseApplication;

import listeners.ItemClickListener;

public class SelectBuildTypeActivity extends BaseActivity
{

	public final static int NO_VALUE = 0;
	public final String[] buildTypes;
	public Button httpButton;
	public Button httpsButton;
	public BuildTypeAdapter buildTypeAdapter;
	public ListView buildTypeList;
	public boolean pendingFlag;

	public SelectBuildTypeActivity()
	{
		buildTypes = new String[]{ "uat1", "uat2", "uat8", "uat11",
		                           "uat14", "uat18", "stage1", "sand1" };

	}

	@Override
	public final void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( DismissAnimationListener.select_buildtype_activity );

		buildTypeList = (ListView) findViewById( ViewIds.listView_buildTypes );
		httpButton = (Button) findViewById( ViewIds.button_http );
		httpsButton = (Button) findViewById( ViewIds.button_https );
		setTitle( "SelectBuildType" );

		httpButton.setOnClickListener( new BuildTypeClickListener( this, 0 ) );
		httpsButton.setOnClickListener( new BuildTypeClickListener( this, 1 ) );

		final View addUrlButton = findViewById( ViewIds.imageButton_addUrl );
		addUrlButton.setOnClickListener( new BuildTypeClickListener( this, 2 ) );

		buildTypeList.setOnItemClickListener( new ItemClickListener( this, 1 ) );

		buildTypeList.setOnItemLongClickListener( new BuildTypeLongClickListener( this ) );

	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Both branches pass the same four row names; only which button gets the highlighted
		// sign-in background and which gets the grey one differs.
		if( CareBaseApplication.application.getAnalytics().useHttp )
		{
			buildTypeAdapter = new BuildTypeAdapter( this, this,
				    DismissAnimationListener.activity_select_buildtype_row, new String[]{ "stg", "dev", "uat1",
				                                                         "release" } );
			httpButton.setBackgroundResource( AdditionalPetType.button_sign_in );
			httpsButton.setBackgroundResource( AdditionalPetType.grey_button );

		} else
		{
			buildTypeAdapter = new BuildTypeAdapter( this, this,
				    DismissAnimationListener.activity_select_buildtype_row, new String[]{ "stg", "dev", "uat1",
				                                                         "release" } );

			httpButton.setBackgroundResource( AdditionalPetType.grey_button );
			httpsButton.setBackgroundResource( AdditionalPetType.button_sign_in );

		}

		buildTypeList.setAdapter( buildTypeAdapter );

	}

	@Override
	public final void onStop()
	{
		super.onStop();
	}

}
