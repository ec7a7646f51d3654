/*
 * A compound card view that inflates its layout into itself and looks up its child views once.
 * Setters map an icon-type string to a phone drawable and show or hide the message age and the
 * secondary action depending on whether text is given. Callers get the primary action view through
 * getPrimaryCTA to attach their own behavior.
 */
package com.drarivia.android.inbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarivia.patternlib.CustomTextView;

import app.common.core.Drawables;
import app.common.core.Ids;
import app.common.core.Layouts;

public class CareChatCard extends LinearLayout{
	
	public ImageView icon;
	public CustomTextView messageAge;
	public CustomTextView primaryCta;
	public CustomTextView secondaryCta;
	
	/**
	 * The card must be built with attributes, which is the constructor used when it is inflated
	 * from XML.
	 */
	public CareChatCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(Layouts.care_chat_card, this);
		messageAge = (CustomTextView) findViewById(Ids.message_age);
		CustomTextView primaryLabel = (CustomTextView) findViewById(Ids.primary_label);
		CustomTextView secondaryLabel = (CustomTextView) findViewById(Ids.secondary_label);
		primaryCta = (CustomTextView) findViewById(Ids.primary_cta);
		secondaryCta = (CustomTextView) findViewById(Ids.secondary_cta);
		icon = (ImageView) findViewById(Ids.icon);
	}

	public View getPrimaryCTA() {
		return primaryCta;
	}

	/**
	 * Unmatched strings keep the phone_grey default. A null iconType throws NullPointerException,
	 * because a switch on a String dereferences it.
	 */
	public void setCareChatIcon(String iconType){
		int iconResId = Drawables.phone_grey;
		switch (iconType) {
			case "PHONE_GREY":
				iconResId = Drawables.phone_grey;
				break;
			case "PHONE":
				iconResId = Drawables.phone_icon;
				break;
			case "PHONE_RED":
				iconResId = Drawables.phone_red;
				break;
			case "PHONE_GREEN":
				iconResId = Drawables.phone_green;
				break;
			case "PHONE_BLACK_BG":
				iconResId = Drawables.phone_black_bg;
				break;
			case "PHONE_GREY_BG":
				iconResId = Drawables.phone_grey_bg;
				break;
			case "PHONE_RED_DOT":
				iconResId = Drawables.phone_red_dot;
				break;
			case "PHONE_STRIKED":
				iconResId = Drawables.phone_striked;
				break;
			case "PHONE_BLACK_WHITE":
				iconResId = Drawables.phone_black_white;
				break;
		}
		icon.setImageResource(iconResId);
	}
	/**
	 * Null or empty text hides the label with GONE, so it takes up no space in the card.
	 */
	public void setMessageAge(String messageAgeStr){
		if(TextUtils.isEmpty(messageAgeStr)){
			messageAge.setVisibility(GONE);
		} else {
			messageAge.setVisibility(VISIBLE);
			messageAge.setText(messageAgeStr);
		}
	}

	public void setSecondaryCTA(String secondaryCTAText){
		if(TextUtils.isEmpty(secondaryCTAText)){
			secondaryCta.setVisibility(GONE);
		} else {
			secondaryCta.setVisibility(VISIBLE);
		}
		// Text is set even when the view is hidden, so an empty value also clears any earlier
		// label.
		secondaryCta.setText(secondaryCTAText);
	}
}
