/*
 * Click listener that finishes a media screen chosen by the action code; target must have the type
 * cast in that code's branch.
 */
package app.camera;

import android.view.View;

import com.drarivia.common.media.MediaViewerActivity;
import com.drarivia.common.media.VideoTutorialActivity;

import app.res.ViewIds;

public final class ClickHandler implements View.OnClickListener
{
	public final int action;
	public final Object target;

	public ClickHandler(final Object target,final int action)
	{
		this.action=action;
		this.target=target;
	}

	public final void onClick(final View v)
	{
		switch(action)
		{
			case 0:
				// Only the cancel container stops playback first; with action 0 a click on any
				// other view still finishes the helper's activity when helper is set.
				if(v.getId()==ViewIds.video_play_cancel_container)
					((VideoViewerFragment)target).stopPlayback(false);
				if(((VideoViewerFragment)target).helper!=null)
					((VideoViewerFragment)target).helper.activity.finish();
				break;
			case 1:
				((MediaViewerActivity)target).finish();
				break;
			default:
				((VideoTutorialActivity)target).finish();
				break;
		}
	}
}
