/*
 * Bridges a VideoTutorialActivity to tutorial callbacks and to a server reply that supplies the
 * sample video links.
 */
package app.camera;

import com.drarivia.common.media.VideoTutorialActivity;
import com.drarivia.common.media.VideoTutorialFragment;

import app.attribute.result.ServerStatus;
import app.member.ResultCallback2;

public final class TutorialController implements TutorialCallbacks,ResultCallback2
{
	public final VideoTutorialActivity activity;

	public TutorialController(final VideoTutorialActivity activity)
	{
		this.activity=activity;
	}

	public void onResult(final ServerStatus status,final String requestType,
		final String responseData,final String message)
	{
		// Whatever the status, requestType becomes the sample video URL and responseData its
		// thumbnail URL; tutorialFragment must already be set.
		final VideoTutorialFragment fragment=activity.tutorialFragment;
		fragment.sampleVideoUrl=requestType;
		fragment.sampleVideoThumbnailUrl=responseData;
	}

	public void onTutorialSkip()
	{

	}

	public void onTutorialClose()
	{
		activity.finish();
	}
}
