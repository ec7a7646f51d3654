/*
 * Confirms a video deletion from a selection dialog and forwards the server reply to
 * MediaViewerFragment.handleUploadResult; DialogChoiceHandler also passes it as the listener for a
 * photo replace request.
 */
package app.camera;

import java.util.ArrayList;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.member.ApiResponseHandler;
import app.member.ResultListener;
import app.resources.CareBaseApplication;
import app.core2.ResponseReceiver;
import com.drarivia.sdk.careui.dialogs.SelectionListener;

public final class DeleteConfirmHandler implements ResultListener,SelectionListener
{
	public final MediaViewerFragment viewer;

	public DeleteConfirmHandler(final MediaViewerFragment viewer)
	{
		this.viewer=viewer;
	}

	public void onItemSelected(final int index)
	{
		// Only the first dialog entry sends the request; any other index does nothing.
		if(index==0)
		{
			final long videoId=viewer.videoId;
			final RequestQueue queue=CareBaseApplication.application.
				currentActivity.getDefaultQueue();
			final ResponseReceiver receiver=new ResponseReceiver(this,1);
			// The request goes to video/delete/ with the viewer's videoId, on the current
			// activity's default queue.
			final ServerRequest request=new ServerRequest("video/delete/",0);
			request.addLongParam(videoId,"videoId");
			request.send(queue,new ApiResponseHandler(receiver,7));
		}
	}

	public void onResult(final ServerStatus status,final String message,
		final ArrayList args)
	{
		MediaViewerFragment.handleUploadResult(viewer,args,status,message);
	}
}
