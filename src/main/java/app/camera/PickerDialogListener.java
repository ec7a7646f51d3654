/*
 * Acts on the video picker dialog: records a new video or opens the system picker for an existing
 * one.
 */
package app.camera;

import android.content.Intent;

import com.drarivia.sdk.careui.dialogs.SelectionListener;

import app.base.BaseActivity;
import app.res.ArrayIds;
import recording.VideoRecorder;

public final class PickerDialogListener implements SelectionListener
{
	public final MediaViewerFragment.ImageFragment item;
	public final int option;

	public PickerDialogListener(final MediaViewerFragment.ImageFragment item,final int option)
	{
		this.item=item;
		this.option=option;
	}

	public final void onItemSelected(final int index)
	{
		if(index==0)
		{
			if (option==ArrayIds.videoViewer_noVideoActions)
			{
				final BaseActivity activity=(BaseActivity)item.getActivity();
				final VideoRecorder listener=new VideoRecorder(activity,1000,5);

				// The recorder is set as permissionCallback before start runs, so the activity
				// already holds it.
				activity.permissionCallback=listener;
				listener.start(activity);
			}
			else
			{
				// Index 0 from any other array, and index 1 from every array, pick a video; the
				// request goes through item.parent with code 2000, so the result returns to that
				// fragment.
				final Intent intent=new Intent(Intent.ACTION_PICK);
				intent.setType("video/*");
				item.parent.startActivityForResult(intent,2000);
			}
		}
		else if(index==1)
		{
			final Intent intent=new Intent(Intent.ACTION_PICK);
			intent.setType("video/*");
			item.parent.startActivityForResult(intent,2000);
		}
	}
}
