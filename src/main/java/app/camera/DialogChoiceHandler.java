/*
 * Acts on a photo-action dialog choice: option is the id of the action array that was shown and
 * index the chosen entry in it, so the same index means different things per array.
 */
package app.camera;

import com.drarivia.sdk.careui.dialogs.SelectionListener;

import app.base.BaseActivity;
import app.db.MediaRequests;
import app.member.ProfilePhoto;
import app.res.ArrayIds;

public final class DialogChoiceHandler implements SelectionListener
{
	public final MediaViewerFragment.ImageFragment item;
	public final int option;

	public DialogChoiceHandler(final MediaViewerFragment.ImageFragment item,final int option)
	{
		this.item=item;
		this.option=option;
	}

	public final void onItemSelected(final int index)
	{
		if(option==ArrayIds.photoViewer_nonprimaryPhotoActions)
		{
			// Replacing uses the imageId of the ProfilePhoto on the pager's current page; entry 1
			// uploads instead.
			if(index==0)
				MediaRequests.replacePhoto(((ProfilePhoto)item.parent.photos.get(
					item.parent.viewPager.getCurrentItem())).imageId,((BaseActivity)item.parent.
					getActivity()).getDefaultQueue(),new DeleteConfirmHandler(item.parent));
			else if(index==1)
				MediaViewerFragment.uploadCurrentPhoto(item.parent);
		}
		else if(option==ArrayIds.photoViewer_primaryPhotoActions)
		{
			if(index==0)
				MediaViewerFragment.uploadCurrentPhoto(item.parent);
		}
		else if(option==ArrayIds.seekerPhotoViewer_primaryPhotoActions)
		{
			// In the seeker array entry 0 opens the add-photo choice and entry 1 uploads.
			if(index==0)
				io.sentry.hints.i_2.showAddPhotoChoice(item.parent);
			if(index==1)
				MediaViewerFragment.uploadCurrentPhoto(item.parent);
		}
	}
}
