/*
 * Click listener for a video tutorial fragment; the action code picks revealing the OK button and
 * fading in the next tip, opening the sample video, showing the rules, or hiding the overlay.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.drarivia.common.media.SampleVideoActivity;
import com.drarivia.common.media.VideoTutorialFragment;

import app.res.ViewIds;
import widget.TipFader;

public final class TutorialClickListener implements View.OnClickListener
{
	public final int action;
	public final VideoTutorialFragment fragment;

	public TutorialClickListener(final VideoTutorialFragment fragment,final int action)
	{
		this.action=action;
		this.fragment=fragment;
	}

	public final void onClick(final View v)
	{
		switch(action)
		{
			case 0:
			{
				v.setVisibility(View.GONE);
				fragment.rootView.findViewById(ViewIds.ok_button_img).setVisibility(View.VISIBLE);
				final TextView nextText=(TextView)fragment.rootView.findViewById(ViewIds.tip);
				// The tip fade is posted 300 ms after the OK button appears.
				new Handler().postDelayed(new TipFader(fragment,10,nextText),300);
				break;
			}
			case 1:
			{
				final Activity activity=fragment.getActivity();
				final Intent intent=new Intent(activity,SampleVideoActivity.class);
				// The URLs are the ones TutorialController.onResult stored in the fragment; the
				// activity starts it with code 650, so the result goes to the activity.
				intent.putExtra("video_url",fragment.sampleVideoUrl);
				intent.putExtra("thumbnail_url",fragment.sampleVideoThumbnailUrl);
				activity.startActivityForResult(intent,650);
				break;
			}
			case 2:
			{
				// Codes 2, 4 and 5 all hide the overlay; unlisted codes do nothing.
				fragment.hideOverlay();
				break;
			}
			case 3:
			{
				fragment.showRules();
				break;
			}
			case 4:
			{
				fragment.hideOverlay();
				break;
			}
			case 5:
			{
				fragment.hideOverlay();
				break;
			}
		}
	}
}
