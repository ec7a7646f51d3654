/*
 * Handles a click on a media page: video pages open the video action list, others go to the image
 * click handler.
 */
package app.camera;

import android.view.View;

import app.db.DialogHelper;
import app.res.ArrayIds;
import app.res.StringResources;

public final class MediaItemClickListener implements View.OnClickListener
{
	public final MediaViewerFragment.ImageFragment item;

	public MediaItemClickListener(final MediaViewerFragment.ImageFragment item)
	{
		this.item=item;
	}

	public final void onClick(final View v)
	{
		if(item.videoMode)
		{
			final int opt=ArrayIds.videoViewer_noVideoActions;
			// The listener gets the same array id, so its option check sees noVideoActions.
			DialogHelper.showListDialog(StringResources.photoViewer_title,opt,item.
				getActivity(),new PickerDialogListener(item,opt));
		}
		else
			MediaViewerFragment.ImageFragment.handleImageClick(item);
	}
}
