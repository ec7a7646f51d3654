/*
 * Applies a photo delete reply to the viewer: shows an error on failure, otherwise drops the
 * deleted page, updates the session and forwards to handleUploadResult.
 */
package app.camera;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.attribute.result.ServerStatus;
import app.member.ProfilePhoto;
import app.member.ResultListener;
import app.member.SessionState;
import app.res.StringResources;

public final class PhotoDeleteResultHandler implements ResultListener
{
	public final MediaViewerFragment viewer;
	public final Fragment fragment;

	public PhotoDeleteResultHandler(final MediaViewerFragment viewer,final Fragment fragment)
	{
		this.viewer=viewer;
		this.fragment=fragment;
	}

	public void onResult(final ServerStatus status,final String message,final ArrayList args)
	{
		if(status!=ServerStatus.OK)
			AppUtils.showErrorDialog(viewer.getString(StringResources.photo_deletion_failed),message,
				viewer.getActivity());
		else
		{
			// The guard keeps photosCount from going below zero; at zero the fragment is not
			// removed either.
			if(viewer.photosCount>=1)
			{
				viewer.fragments.remove(fragment);
				viewer.photosCount-=1;
			}
			if(((SessionState)SessionState.getInstance()).isSeeker())
			{
				// A seeker gets an empty placeholder page and loses the profile image.
				viewer.fragments.add(new MediaViewerFragment.ImageFragment(null,viewer.isSelfView));
				((SessionState)SessionState.getInstance()).setProfileImage(null);
			}
			// A sitter with no photos left has the activity finished, yet handleUploadResult below
			// still runs.
			if(viewer.photosCount==0&&((SessionState)SessionState.getInstance()).isSitter())
				viewer.getActivity().finish();

			MediaViewerFragment.handleUploadResult(viewer,args,status,message);
		}
	}
}
