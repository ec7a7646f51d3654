/*
 * Touch listener for a video view that acts only on finger-up and always consumes the event; mode
 * 0 toggles pause and play, other modes start or delay playback.
 */
package app.camera;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener
{
	public final int mode;
	public final VideoViewerFragment fragment;

	public TouchHandler(final VideoViewerFragment fragment,final int mode)
	{
		this.mode=mode;
		this.fragment=fragment;
	}

	public final boolean onTouch(final View v,final MotionEvent event)
	{
		switch(mode)
		{
			case 0:
			{
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					// States other than PLAYING and PAUSED pass NONE to changePlayState.
					StreamState newState=StreamState.NONE;
					if(fragment.playState==StreamState.PLAYING)
						newState=StreamState.PAUSED;
					else if(fragment.playState==StreamState.PAUSED)
						newState=StreamState.PLAYING;
					fragment.changePlayState(newState);
				}
				break;
			}
			default:
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					// Without a delay and with no pending load, an idle player plays after 500 ms;
					// a positive playVideoAfter instead posts ActionRunnable code 6 after that
					// many ms.
					if((fragment.playVideoAfter<=0)&&(!fragment.loadPending))
						if(fragment.isIdle())
							fragment.schedulePlay(500);
					if(fragment.playVideoAfter>0)
						new Handler().postDelayed(new ActionRunnable(this,6),fragment.playVideoAfter);
				}
				break;
		}
		return true;
	}
}
