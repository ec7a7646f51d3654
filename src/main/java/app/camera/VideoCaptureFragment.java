/*
 * Camera fragment that records a video into the public Movies folder, embeds the library camera
 * view in its own layout, and on stop scans the file and runs a follow-up step. onCreate fixes the
 * file name and installs a VideoRecorderCamera host, onPause and onResume keep the paused flag,
 * and stopRecording uses it to skip work when recording ends because the screen is left.
 */
package app.camera;

import android.animation.ObjectAnimator;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarivia.common.media.VideoCaptureActivity;
import com.commonsware.cwac.camera.CameraFragment;
import com.commonsware.cwac.camera.DefaultCameraHost;

import app.res.DismissAnimationListener;
import app.res.ViewIds;

import java.io.File;
import java.io.IOException;

public class VideoCaptureFragment extends CameraFragment
{
	public String videoName;
	public boolean paused;

	public VideoCaptureFragment(){}

	public VideoCaptureFragment(final int ignored){}

	@Override
	public void stopRecording() throws IOException
	{
		super.stopRecording();
		// Returns when detached, since the steps below need the activity.
		if(getActivity()==null)
			return;

		// paused is set in onPause only while isRecording() is true, so a stop caused by leaving the screen
		// skips scanning and the follow-up action.
		if(!paused)
		{
			final String[] paths={getVideoFile()};
			MediaScannerConnection.scanFile(getActivity(),paths,null,new MediaScanListener());
			if(getActivity() instanceof VideoCaptureActivity)
			{
				final VideoCaptureActivity activity=(VideoCaptureActivity)getActivity();
				activity.findViewById(ViewIds.video_record_button).setVisibility(View.INVISIBLE);
				if(activity.tutorialFragment!=null)
				{
					final ImageView imageView=(ImageView)activity.findViewById(ViewIds.ok_image);
					// The OK image fades from full to zero alpha over 700 ms while
					// tutorialFragment is set.
					final ObjectAnimator anim=ObjectAnimator.ofFloat(imageView,"alpha",1.0f,0.0f);
					anim.setDuration(700);
					anim.start();
					imageView.setVisibility(View.VISIBLE);
				}
			}

			// The 700 ms delay matches the fade, so ActionRunnable code 5 runs after it ends.
			new Handler().postDelayed(new ActionRunnable(this,5),700);
		}
	}

	public String getVideoFile()
	{
		// Built from videoName, for example Movies/appAndroidVideo.mp4 once onCreate has run.
		return new File(Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_MOVIES),videoName+".mp4").getAbsolutePath();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		videoName="appAndroidVideo";
		// getActivity() must be non-null here; the USE_FFC argument, taken as false when no
		// arguments are given, sets one host field.
		final DefaultCameraHost cameraHost=new VideoRecorderCamera(
			this,getActivity().getApplicationContext());
		cameraHost.G=videoName;
		cameraHost.E=getArguments()==null||
			(!getArguments().getBoolean("USE_FFC"));
		cameraHost.F=true;

		// cameraHost must be assigned before super.onCreateView builds the camera view.
		this.cameraHost=cameraHost;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		final View view=inflater.inflate(DismissAnimationListener.video_capture_fragment,container,false);
		final View cameraView=super.onCreateView(inflater,container,savedInstanceState);
		final FrameLayout frameLayout=(FrameLayout)view.findViewById(ViewIds.camera_layout);
		frameLayout.addView(cameraView);
		return view;
	}

	@Override
	public void onPause()
	{
		// Set before super.onPause so that a stopRecording run during the pause sees it.
		if(isRecording())
			paused=true;

		super.onPause();
	}

	@Override
	public void onResume()
	{
		paused=false;
		super.onResume();
	}
}
