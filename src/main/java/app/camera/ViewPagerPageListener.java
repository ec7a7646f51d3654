/*
 * Pager listener that keeps video playback in step with paging when the viewer holds both images
 * and a video, treating the last page as the video. Leaving it stops streaming or pauses playback
 * and flags a pending load; returning clears the flag and resumes or schedules playback.
 */
package app.camera;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.res.ViewIds;

public final class ViewPagerPageListener implements ViewPager.OnPageChangeListener
{
	public final MediaViewerFragment viewer;

	public ViewPagerPageListener(final MediaViewerFragment viewer)
	{
		this.viewer=viewer;
	}

	public void onPageScrolled(final int position,final float positionOffset,final int positionOffsetPixels){}

	public final void onPageSelected(final int position)
	{
		viewer.position=position;
		// Any page before the last counts as leaving the video; with an empty list size-1 is -1
		// and neither branch runs.
		if(viewer.position<(viewer.fragments.size()-1)&&viewer.isVideoAndImage)
		{
			if(viewer.videoController!=null)
			{
				viewer.videoController.loadPending=true;
				if((viewer.videoController.playState==StreamState.STREAMING)
					||(viewer.videoController.playState==StreamState.STREAMED)
					||(viewer.videoController.playState==StreamState.STARTING)
					||(viewer.videoController.playState==StreamState.STARTED))
					viewer.videoController.stopPlayback(false);
				else if(viewer.videoController.playState==StreamState.PLAYING)
					viewer.videoController.changePlayState(StreamState.PAUSED);
			}
		}
		if(viewer.position==(viewer.fragments.size()-1)&&viewer.isVideoAndImage)
		{
			if (viewer.videoController!=null)
			{
				viewer.videoController.loadPending=false;
				// A paused video is rebuilt on screen with listeners, thumbnail and loading view,
				// and DelayedAction code 4 sets it playing after 1000 ms with no further checks.
				if(viewer.videoController.playState==StreamState.PAUSED)
				{
					viewer.videoController.setListeners();
					viewer.videoController.pauseView.setVisibility(View.GONE);
					viewer.videoController.thumbnailView.findViewById(ViewIds.thumbnail_play_button).
						setVisibility(View.GONE);
					viewer.videoController.thumbnailView.findViewById(ViewIds.video_stop_cancel_container).
						setVisibility(View.GONE);
					viewer.videoController.thumbnailView.setVisibility(View.VISIBLE);
					viewer.videoController.loadingView.setVisibility(View.VISIBLE);
					final View videoView=viewer.videoController.getVideoView();
					videoView.setVisibility(View.VISIBLE);
					videoView.requestFocus();
					videoView.setKeepScreenOn(true);
					new Handler().postDelayed(new DelayedAction(
						viewer.videoController,4),1000);
				}
				else if((viewer.videoController.progressBar.getProgress()==100)||
					viewer.videoController.autoPlayVideo)
				{
					// Otherwise playback restarts in 500 ms only for an idle player that had fully
					// played or autoplays.
					if(viewer.videoController.isIdle())
						viewer.videoController.schedulePlay(500);
				}
			}
		}
	}

	public void onPageScrollStateChanged(final int state){}
}
