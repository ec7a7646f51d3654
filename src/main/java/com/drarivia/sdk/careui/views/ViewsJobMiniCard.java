/*
 * Card view that shows a job message, an image and an attach-state line, all from one inflated
 * layout. Both constructors inflate views_job_mini_card into this view. Each accessor looks up its
 * child by id on every call, so the layout must contain those ids.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.core.ui.R;

public class ViewsJobMiniCard extends FrameLayout {
	public Context context;

	public ViewsJobMiniCard(Context context) {
		super(context);
		this.context = context;
    	
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.views_job_mini_card, this, true);
	}
	public ViewsJobMiniCard(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.context = context;
	    
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.views_job_mini_card, this, true);
	}
	
	/**
	 * true gives the gray card with "JOB APPLICATION"; false gives the white card with the
	 * link-colored "ATTACH THIS JOB" prompt.
	 */
	public void setIsJobAttached(boolean value) {
		RelativeLayout layout = findViewById(R.id.views_booking_mini_card_parent);
		TextView text = findViewById(R.id.job_mini_card_attach_job);
		if (value == true) {
			layout.setBackgroundResource(R.drawable.light_gray_filled_rounded_rectangle);
			text.setTextColor(Color.parseColor("#8E8E8E"));
			text.setText("JOB APPLICATION");
			
		} else {
			layout.setBackgroundResource(R.drawable.white_filled_rounded_rectangle);
			// Uses the stored context to resolve the color resource through ContextCompat.
			text.setTextColor((ContextCompat.getColor(context, R.color.pl_link_color)));
			text.setText("ATTACH THIS JOB");
		}
	}
	
	public String getMessage() {
		TextView tvMessage = findViewById(R.id.job_mini_card_msg);
		 
		// Returns the text currently displayed, which is whatever setMessage last set or the
		// layout's initial text.
		return tvMessage.getText().toString();
	}
	public void setMessage(String value) {
		TextView tvMessage = findViewById(R.id.job_mini_card_msg);
		 
		tvMessage.setText(value);
	}
	/**
	 * id must be a drawable resource id.
	 */
	public void setImage(int id) {
		ImageView ivImage = findViewById(R.id.job_mini_card_image);
		ivImage.setImageResource(id);
	}
}
