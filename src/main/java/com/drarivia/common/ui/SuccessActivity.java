/*
 * Shows a result page with an optional image, header, message and action button, set up from
 * intent extras and kept across recreation through the saved-state bundle. start puts the values
 * into an intent and launches the page for a result. onCreate reads them from the intent or the
 * saved state, picks the layout mode by whether a title is present, and then fills in or hides
 * each view. onResume schedules an auto-dismiss that goes through onBackPressed, and onPause
 * cancels it.
 */
package com.drarivia.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.ui.resources.Drawables;

import com.drarivia.patternlib.StyleResources;

public class SuccessActivity extends BaseActivity
{
	public String title;
	public int imageId;
	public String header;
	public String message;
	public String cta;
	public int ctaStyle;
	public int timeout;
	public boolean backKey;
	private Handler handler;
	private Runnable runnable;

	@Override
	public final void onBackPressed()
	{
		// When backKey is true, the platform's default back handling runs and this method sets no
		// result. Otherwise the page closes with RESULT_OK and a fade. The auto-dismiss in
		// onResume calls this method too, so a timeout follows the same split.
		if ( backKey )
		{
			super.onBackPressed();
		}
		else
		{
			setResult( Activity.RESULT_OK );
			finish();
			overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// A null bundle means a fresh launch, so the values come from the intent extras; after
		// recreation they come from the keys that onSaveInstanceState wrote.
		if ( savedInstanceState == null )
		{
			Intent intent = getIntent();

			title = intent.getStringExtra( "title" );
			imageId = intent.getIntExtra( "imageId", 0 );
			header = intent.getStringExtra( "header" );
			message = intent.getStringExtra( "message" );
			cta = intent.getStringExtra( "cta" );

			// When the extra is missing the style falls back to PrimaryButton_Grey; only
			// PrimaryButton changes the button background further down.
			ctaStyle = intent.getIntExtra( "ctaStyle", StyleResources.PrimaryButton_Grey );

			timeout = intent.getIntExtra( "timeout", 0 );

			backKey = intent.getBooleanExtra( "backKey", false );

		}
		else
		{
			title = savedInstanceState.getString( "title" );
			imageId = savedInstanceState.getInt( "imageId", 0 );
			header = savedInstanceState.getString( "header" );
			message = savedInstanceState.getString( "message" );
			cta = savedInstanceState.getString( "cta" );
			ctaStyle = savedInstanceState.getInt( "ctaStyle" );
			timeout = savedInstanceState.getInt( "timeout" );
			backKey = savedInstanceState.getBoolean( "backKey" );
		}

		// setTheme runs before setContentView so that the inflated views pick up the light
		// no-action-bar theme; the untitled case uses the BaseActivity overload with both flags
		// false.
		if ( TextUtils.isEmpty( title ) )
		{
			setTheme( android.R.style.Theme_DeviceDefault_Light_NoActionBar );
			setContentView( getLayoutResId(), false, false );
		}
		else
		{
			setContentView( getLayoutResId() );
			setTitle( title );
		}

		final ImageView imageView = (ImageView) findViewById( ViewIds.information_image_view );
		final TextView headerView = (TextView) findViewById( ViewIds.information_header_view );
		final TextView messageView = (TextView) findViewById( ViewIds.information_text_view );
		final TextView ctaView = (TextView) findViewById( ViewIds.cta_view );

		// Zero means no image was passed, so the layout keeps its own image.
		if ( imageId != 0 )
		{
			imageView.setImageResource( imageId );
		}

		// A null or empty header, message or action text sets the view to GONE, so it takes no
		// space in the layout.
		if ( !TextUtils.isEmpty( header ) )
		{
			headerView.setText( header );
		}
		else
		{
			headerView.setVisibility( View.GONE );
		}

		if ( !TextUtils.isEmpty( message ) )
		{
			messageView.setText( message );
		}
		else
		{
			messageView.setVisibility( View.GONE );
		}

		if ( !TextUtils.isEmpty( cta ) )
		{
			ctaView.setText( cta );

			if ( ctaStyle == StyleResources.PrimaryButton )
			{
				ctaView.setBackgroundResource( Drawables.largeprimarybutton );
			}
		}
		else
		{
			ctaView.setVisibility( View.GONE );
		}

		// The listener is attached even when the button is hidden; a tap returns RESULT_OK without
		// the fade that onBackPressed applies.
		ctaView.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				setResult( Activity.RESULT_OK );
				finish();
			}
		} );
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// Timeout is in milliseconds; zero or negative disables auto-dismiss. Each resume posts a
		// fresh delayed call, and pausing removes it.
		if ( timeout > 0 )
		{
			// new Handler() binds to the current thread's looper, which here is the UI thread, so
			// the delayed onBackPressed runs on the UI thread.
			handler = new Handler();
			runnable = new Runnable()
			{
				@Override
				public void run()
				{
					onBackPressed();
				}
			};

			handler.postDelayed( runnable, timeout );
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// handler stays null until a resume with a positive timeout. Because each resume posts a
		// new delay, a page paused after 2 s of a 5000 ms timeout waits the full 5000 ms again
		// once it resumes.
		if ( handler != null )
		{
			handler.removeCallbacks( runnable );
		}
	}

	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState( outState );

		// The keys match the ones onCreate reads back, so all eight values survive recreation.
		outState.putString( "title", title );
		outState.putInt( "imageId", imageId );
		outState.putString( "header", header );
		outState.putString( "message", message );
		outState.putString( "cta", cta );
		outState.putInt( "ctaStyle", ctaStyle );
		outState.putInt( "timeout", timeout );
		outState.putBoolean( "backKey", backKey );
	}

	/** The layout shown; screens that only change the look override this. */
	public int getLayoutResId()
	{
		return DismissAnimationListener.activity_success;
	}

	/** Opens the page over the activity, with the intent's fields; its result comes back under requestCode. */
	public static void start( Activity activity, int imageId, String title, String header, String message, String cta,
			int ctaStyle, int timeout, boolean backKey, int requestCode )
	{
		Intent intent = new Intent( activity, SuccessActivity.class );
		intent.putExtra( "imageId", imageId );
		intent.putExtra( "title", title );
		intent.putExtra( "header", header );
		intent.putExtra( "message", message );
		intent.putExtra( "cta", cta );
		intent.putExtra( "ctaStyle", ctaStyle );
		intent.putExtra( "timeout", timeout );
		intent.putExtra( "backKey", backKey );
		activity.startActivityForResult( intent, requestCode );
	}
}
