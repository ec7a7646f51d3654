/*
 * Lets the user pick a start time, and optionally an end time, on two wheels of half-hour slots
 * across a day, then returns the choices as "hh:mm AM" labels. onCreate reads the default times
 * and the hide flag from the intent, builds the slot labels, rounds the defaults onto slots to get
 * the preselected labels, and attaches a TimePickerSession with index 0 or 1 to each wheel. The
 * startTime and endTime fields begin as those preselected labels, and the okay button hands them
 * to setResultAndFinish.
 */
package com.drarivia.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.ui.TimePickerSession;

import com.drarivia.patternlib.WheelView;

import logging.ErrorLogger;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerActivity extends BaseActivity
{
	public String defaultStartTime;
	public String defaultEndTime;
	/**
	 * The request code that start uses, so the caller's result handler can tell this picker's
	 * result apart from others.
	 */
	static final int REQUEST_START_TIME_PICKER_ACTIVITY_RESULT = 4002;
	public String startTime, endTime;
	public boolean hideEndTime;

	public static void start( DateTimePickerActivity dateTimePickerActivity )
	{
		Intent intent = new Intent( dateTimePickerActivity, TimePickerActivity.class );
		intent.putExtra( "default_start_time", "" );
		intent.putExtra( "default_end_time", "" );
		intent.putExtra( "hide_end_time", false );

		dateTimePickerActivity.startActivityForResult( intent, REQUEST_START_TIME_PICKER_ACTIVITY_RESULT );
	}

	/** Opens the time wheels for a result with the request code given, with the 08:00 AM and 05:00 PM defaults. */
	public static void startForResult( Activity activity, int requestCode )
	{
		Intent intent = new Intent( activity, TimePickerActivity.class );
		intent.putExtra( "default_start_time", "" );
		intent.putExtra( "default_end_time", "" );
		activity.startActivityForResult( intent, requestCode );
	}

	/**
	 * When called from the okay button, the *_string and plain extras hold the same labels, and
	 * the hide flag is echoed back to the caller.
	 */
	public final void setResultAndFinish( String startDate, String endDate, String startTime, String endTime )
	{
		Intent intent = new Intent();
		intent.putExtra( "start_time_string", startDate );
		intent.putExtra( "end_time_string", endDate );
		intent.putExtra( "start_time", startTime );
		intent.putExtra( "end_time", endTime );
		intent.putExtra( "hide_end_time", hideEndTime );

		setResult( Activity.RESULT_OK, intent );
		finish();
	}

	@Override
	public final void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		defaultStartTime = getIntent().getStringExtra( "default_start_time" );

		defaultEndTime = getIntent().getStringExtra( "default_end_time" );

		hideEndTime = getIntent().getBooleanExtra( "hide_end_time", false );
		setContentView( DismissAnimationListener.booking_time_picker );

		setTitle( "Select Time" );
		setScreenName( "SkipAmplitudeScreenTracking" );

		View okayCta = findViewById( ViewIds.okay_cta );
		okayCta.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				setResultAndFinish( startTime, endTime, startTime, endTime );
			}
		} );

		// Hiding removes the second wheel and its label from view, but endTime is still set below
		// and returned.
		if ( hideEndTime )
		{
			findViewById( ViewIds.wheel_view_2_container ).setVisibility( View.GONE );
			findViewById( ViewIds.pickup_text ).setVisibility( View.GONE );
		}
		ArrayList<String> items = new ArrayList<>();

		ArrayList<Time> timeArray = new ArrayList<Time>();
		// Time(24, 0, 0) rolls over to the next midnight. The loop adds a slot every 30 minutes
		// until it reaches that end, giving 49 entries from 12:00 AM to 12:00 AM, with "12:00 AM"
		// at both the first and the last index.
		Time startTime = new Time( 0, 0, 0 );
		Time endTime = new Time( 24, 0, 0 );
		timeArray.add( startTime );

		final Calendar calendar = Calendar.getInstance();
		calendar.setTime( startTime );

		while ( calendar.getTime().before( endTime ) )
		{
			calendar.add( Calendar.MINUTE, 30 );
			Time newTime = new Time( calendar.getTimeInMillis() );
			timeArray.add( newTime );
		}
		SimpleDateFormat sdf = new SimpleDateFormat( "hh:mm a", Locale.US );
		for ( Time time : timeArray )
		{
			// Upper-casing and removing dots normalise the AM/PM marker, so the labels compare
			// exactly against the preselected strings built below.
			items.add( sdf.format( time ).toUpperCase().replace( ".", "" ) );
		}
		Calendar finalTime = Calendar.getInstance();
		String newStartTimeStr = "08:00 AM";
		String newEndTimeStr = "05:00 PM";
		// An empty default keeps 08:00 AM and 05:00 PM. Only the start default is checked for
		// emptiness; the end default is parsed regardless.
		if ( !defaultStartTime.equals( "" ) )
		{
			try
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat( "HH:mm" );
				finalTime.setTime( dateFormat.parse( defaultStartTime ) );
				// Round up to the next half-hour slot
				if ( finalTime.get( Calendar.MINUTE ) > 30 )
				{
					// Rounding examples: 14:45 has more than 30 minutes, so it moves to 15:00,
					// which is "03:00 PM"; 14:10 becomes 14:30; 14:30 and 14:00 stay as they are.
					// The calendar is lenient, so 11:40 becomes 12:00 PM and 23:45 becomes the
					// next day's 12:00 AM.
					finalTime.set( Calendar.HOUR, finalTime.get( Calendar.HOUR ) + 1 );
					finalTime.set( Calendar.MINUTE, 0 );
				}
				else if ( finalTime.get( Calendar.MINUTE ) != 0 )
				{
					finalTime.set( Calendar.MINUTE, 30 );
				}
				sdf = new SimpleDateFormat( "hh:mm a", Locale.US );
				newStartTimeStr = sdf.format( finalTime.getTime() ).toUpperCase().replaceAll( "A.M.", "AM" ).replaceAll( "P.M.", "PM" );
				dateFormat = new SimpleDateFormat( "HH:mm" );
				// If this parse throws, the catch below leaves the start label already rounded and
				// the end label at 05:00 PM.
				finalTime.setTime( dateFormat.parse( defaultEndTime ) );
				if ( finalTime.get( Calendar.MINUTE ) > 30 )
				{
					finalTime.set( Calendar.HOUR, finalTime.get( Calendar.HOUR ) + 1 );
					finalTime.set( Calendar.MINUTE, 0 );
				}
				else if ( finalTime.get( Calendar.MINUTE ) != 0 )
				{
					finalTime.set( Calendar.MINUTE, 30 );
				}
				sdf = new SimpleDateFormat( "hh:mm a", Locale.US );
				newEndTimeStr = sdf.format( finalTime.getTime() ).toUpperCase().replaceAll( "A.M.", "AM" ).replaceAll( "P.M.", "PM" );

			}
			catch ( ParseException e )
			{
				e.printStackTrace();
				ErrorLogger.report( e );
			}

		}
		// The start wheel gets its own copy of the labels, so the two wheels do not share one list
		// instance.
		ArrayList<String> items1 = new ArrayList<String>();
		items1.addAll( items );
		WheelView wvStartTime = (WheelView) findViewById( ViewIds.wheel_view_1 );
		wvStartTime.setOffset( 2 );
		wvStartTime.setItems( items1 );
		// Rounded labels always land on a half-hour slot, so indexOf finds them. For midnight it
		// returns the first "12:00 AM" entry.
		int index = items1.indexOf( newStartTimeStr );
		wvStartTime.setSeletion( index );
		TimePickerActivity.this.startTime = newStartTimeStr;

		wvStartTime.setDrawableColor( "#ff00BDA3" );
		wvStartTime.setSelectedColor( "#ff00BDA3" );
		wvStartTime.setOnWheelViewListener( new TimePickerSession( this, 0 ) );

		WheelView wvEndTime = (WheelView) findViewById( ViewIds.wheel_view_2 );
		wvEndTime.setOffset( 2 );
		wvEndTime.setItems( items );

		index = items.indexOf( newEndTimeStr );
		wvEndTime.setSeletion( index );
		TimePickerActivity.this.endTime = newEndTimeStr;

		wvEndTime.setDrawableColor( "#ff00BDA3" );
		wvEndTime.setSelectedColor( "#ff00BDA3" );
		wvEndTime.setOnWheelViewListener( new TimePickerSession( this, 1 ) );
	}

}
