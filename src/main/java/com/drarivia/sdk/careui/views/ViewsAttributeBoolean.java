/*
 * Boolean form row that stores its value as the string "true" or "false" and shows it as an icon.
 * In edit mode with presentationEditLayer 0, a completed tap flips the value through onTapAction.
 * updateView then picks the drawable from the value, isEditing and toggleStyle.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.core.ui.R;

public class ViewsAttributeBoolean extends ViewsAttribute {

	public ViewsAttributeBoolean(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	public void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.views_attribute_boolean, this, true);	
	}

	@Override
	public void onTapAction(){
		// setValue(boolean) turns the flag into text, and the inherited setValue redraws the view.
		setValue(!getValueAsBoolean());
	}

	public boolean getValueAsBoolean() {
		String v = this.value;
		// Only the exact lowercase string counts as true; null, "TRUE" and "" all read as false.
		return ((v != null) && (v.equals("true")));
	}

	public void setValue(boolean value) {
		setValue(Boolean.toString(value));
	}

	@Override
	public void updateView() {
		TextView tvLabel = findViewById(R.id.attributeViewStringLabel);
		tvLabel.setText(attributeLabel);

		ImageView ivValue = findViewById(R.id.attributeViewBooleanValue);
		if (getValueAsBoolean()) {
			// STYLE_DEFAULT splits on isEditing, while FLIP and RADIO use the same icons either
			// way. For example, true with editing and the default style gives the black edit-true
			// drawable. Any other toggleStyle leaves the image unchanged.
			if(isEditing == true && toggleStyle == STYLE_DEFAULT) {
				ivValue.setImageResource(R.drawable.views_views_attribute_boolean_edit_black_true);
			}else if (isEditing == false && toggleStyle == STYLE_DEFAULT) {
				ivValue.setImageResource(R.drawable.views_views_attribute_boolean_true);
			} else if(toggleStyle == STYLE_FLIP) {
				ivValue.setImageResource(R.drawable.connection_flip_on);
			} else if (toggleStyle == STYLE_RADIO) {
				ivValue.setImageResource(R.drawable.radio_on);
			}
		} else {
			if(isEditing == true && toggleStyle == STYLE_DEFAULT) {
				ivValue.setImageResource(R.drawable.views_views_attribute_boolean_edit_false);
			}else if (isEditing == false && toggleStyle == STYLE_DEFAULT) {
				ivValue.setImageResource(R.drawable.views_views_attribute_boolean_false);
			} else if(toggleStyle == STYLE_FLIP) {
				ivValue.setImageResource(R.drawable.connection_flip_off);
			} else if (toggleStyle == STYLE_RADIO) {
				ivValue.setImageResource(R.drawable.views_views_attribute_boolean_edit_false);
			}
		}

		// The border is only hidden here; this method never makes it visible again.
		if (!showBottomBorder) {
			View borderView = findViewById(R.id.attributeViewBottomBorder);
			borderView.setVisibility(View.INVISIBLE);
		}

		invalidate();
		requestLayout();
	}
}
