/*
 * Applies a video upload reply the same way as a photo upload: an error dialog on failure;
 * otherwise it replaces the current page with a new ImageFragment from filePath, counts one more
 * item in photosCount, logs analytics, forwards to handleUploadResult and, for a seeker, stores
 * the newest image URL.
 */
package app.camera;

import java.util.ArrayList;

import analytics3.EventTracker;
import app.attribute.result.ServerStatus;
import app.member.ProfilePhoto;
import app.member.ResultListener;
import app.member.SessionState;
import app.res.StringResources;

public final class VideoUploadResultHandler implements ResultListener
{
	public final MediaViewerFragment viewer;
	public final boolean fromCapture;

	public VideoUploadResultHandler(final MediaViewerFragment viewer,final boolean fromCapture)
	{
		this.viewer=viewer;
		this.fromCapture=fromCapture;
	}

	public void onResult(final ServerStatus status,final String message,final ArrayList args)
	{
		if(status!=ServerStatus.OK)
			AppUtils.showErrorDialog(viewer.getString(StringResources.photo_upload_failed),message,
				viewer.getActivity());
		else
		{
			// Last element of args, or 0 when it is empty; on an empty list the later
			// args.get(index) is skipped.
			final int index=args.size()>0?args.size()-1:0;

			if(viewer.fragments.size()!=0)
				viewer.fragments.remove(viewer.viewPager.getCurrentItem());

			// Inserting after the removal keeps the page at the same index; on an empty list it is
			// only added.
			viewer.fragments.add(viewer.viewPager.getCurrentItem(),
				new MediaViewerFragment.ImageFragment(viewer.isSelfView,viewer.filePath));

			// Counted even when a page was replaced rather than added.
			viewer.photosCount+=1;

			EventTracker.getInstance().trackProfilePhotoUpload(fromCapture);
			EventTracker.getInstance().trackProfileUpdated();

			MediaViewerFragment.handleUploadResult(viewer,args,status,message);

			if(((SessionState)SessionState.getInstance()).isSeeker()&&!args.isEmpty())
				((SessionState)SessionState.getInstance()).setProfileImage(((ProfilePhoto)args.get(index)).imageURL);
		}
	}
}
