/*
 * Runnable posted to a Handler to act on a VideoViewerFragment later; the action code picks
 * resuming a paused video, starting a stream, refreshing progress, or forcing playback. Codes 0 to
 * 2 first check that the activity is still attached, not stopped and not finishing, since the post
 * can outlive the screen.
 */
package app.camera;

import app.base.BaseActivity;

public final class DelayedAction implements Runnable
{
	public final int action;
	public final VideoViewerFragment fragment;

	public DelayedAction(final VideoViewerFragment fragment,final int action)
	{
		this.action=action;
		this.fragment=fragment;
	}

	public final void run()
	{
		switch(action)
		{
			case 0:
				final BaseActivity activity=(BaseActivity)fragment.getActivity();
				if((activity!=null)&&(!activity.stopped)&&(!activity.isFinishing())
					&&(fragment.playState==StreamState.PAUSED))
					fragment.changePlayState(StreamState.PLAYING);
				break;
			case 1:
				final BaseActivity activity1=(BaseActivity)fragment.getActivity();
				if((activity1!=null)&&(!activity1.stopped)&&(!activity1.isFinishing())
					&&fragment.isIdle())
					fragment.startStreaming();
				break;
			case 2:
				final BaseActivity activity2=(BaseActivity)fragment.getActivity();
				if((activity2!=null)&&(!activity2.stopped)&&(!activity2.isFinishing()))
				{
					if(fragment.playState==StreamState.PLAYING)
					{
						// Both times are rounded up to whole seconds: duration 61500 ms and
						// position 30200 ms give 62 and 31, so the label shows 31000 ms remaining
						// and progress is (int)(100*31/62)=50.
						final int durationSecs=(int)Math.ceil(fragment.playDuration/1000.0);
						fragment.playPosition=fragment.getCurrentPosition2();
						final int positionSecs=(int)Math.ceil(fragment.playPosition/1000.0);
						fragment.timeRemaining.setText("-"+VideoViewerFragment.formatTime(
							(durationSecs*1000)-(positionSecs*1000)));
						fragment.updateProgress((int)(100*(positionSecs*1.0/
							(durationSecs*1.0))));
						if(fragment.watchTime<positionSecs)
							fragment.watchTime=positionSecs;
					}
					fragment.handler.postDelayed(fragment.progressUpdater,50);
				}
				break;
			case 3:
				fragment.changePlayState(StreamState.PLAYING);
				break;
			default:
			{
				fragment.changePlayState(StreamState.PLAYING);
				break;
			}
		}
	}
}
