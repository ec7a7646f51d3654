/*
 * Drives the fixed 30-second recording limit, ticking every 10 ms to update the activity's
 * duration, the timer text and the progress bar, and stopping the recorder when time runs out.
 */
package app.camera;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarivia.common.media.VideoCaptureActivity;

import java.io.IOException;

public final class CaptureCountdown extends CountDownTimer
{
	public final VideoCaptureActivity activity;
	public final ProgressBar          progressBar;
	public final TextView             timerText;

	public CaptureCountdown(VideoCaptureActivity activity,
							ProgressBar progressBar,
							TextView timerText)
	{
		super(30000L, 10L);

		this.activity = activity;
		this.progressBar = progressBar;
		this.timerText = timerText;
	}


	@Override
	public void onTick(long millisUntilFinished)
	{
		// Elapsed time is derived from the remaining time: with 17500 ms left, 12500 ms have
		// passed, giving 12 seconds and 12 * 100 / 30 = 40 percent.
		final long    recordingTime = (30000L - millisUntilFinished);
		final int seconds    = (int) Math.floor(recordingTime / 1000L);

		activity.duration = String.valueOf(seconds);

		// The label is left unchanged during the first second.
		if (seconds != 0) timerText.setText("" + seconds);

		// update progress circular bar
		final int percentageLeft = seconds * 100 / 30;
		progressBar.setProgress(percentageLeft);
	}

	@Override
	public void onFinish()
	{
		try
		{
			// Nothing happens if recording already stopped; an IOException from the recorder is
			// only printed.
			if (activity.recorderFragment.isRecording())
			{
				final VideoCaptureActivity       activity    = this.activity;
				final ProgressBar                progressBar = this.progressBar;
				final TextView                   timerText   = this.timerText;
				activity.recorderFragment.stopRecording();
				progressBar.setProgress(100);
				timerText.setText("30");
				activity.duration = "30";
				// The follow-up action runs half a second after the bar and label are set to full.
				ActionRunnable action = new ActionRunnable(this, 3);
				new Handler().postDelayed(action, 500L);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
