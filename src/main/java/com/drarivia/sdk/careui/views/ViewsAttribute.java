/*
 * Base for a labelled, tappable form row that holds one string value and leaves the drawing to a
 * subclass. The constructor inflates the subclass layout, reads the styleable attributes into
 * public fields and then calls updateView, so subclasses draw from fields that are already filled
 * in. The label, hint, border and value setters call updateView again. Only value is kept across
 * instance-state save and restore, through SavedState. In edit mode, a finished tap either opens a
 * DateUtil dialog to edit the value, as free text or as a choice from constraintStringValues, or
 * calls onTapAction, depending on presentationEditLayer.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import lib.core.ui.R;
import lib.core.ui.impl.views.AttributeChoiceListener;
import lib.core.ui.impl.views.AttributeMultiChoiceListener;
import lib.core.ui.impl.views.AttributePickerListener;
import lib.core.ui.impl.views.AttributeTextListener;
import app.core.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ViewsAttribute extends FrameLayout {
	public String attributeId = "";
	public String attributeLabel = "";
	public String hint = "";
	
	public int topMargin = 0;
	public int bottomMargin = 0;
	public int spacing = 0;
	public int gravity = Gravity.NO_GRAVITY;

	/**
	 * Not initialized, so it holds 0, which matches toggleStyle's default and the fallback used in
	 * readAttributes.
	 */
	public static int STYLE_DEFAULT;
	public static int STYLE_FLIP = 1;
	public static int STYLE_RADIO = 2;
	public int toggleStyle = 0;

	public int valueTextStyle;

	/**
	 * These defaults apply when no AttributeSet is given, and readAttributes reuses the same
	 * values as its fallbacks.
	 */
	public int labelColor = Color.parseColor("#8d8d8d");
	public int valueColor = Color.parseColor("#5b5b5b");
	public int valueTextSize = 14;

	public int backgroundColor = Color.WHITE;
	public int pressedBackgroundColor = Color.parseColor("#f4fafb");

	public boolean showBottomBorder = true;
	public boolean enabled;
	public boolean isEditing;

	public int defaultLayer = 2;
	public int presentationEditLayer;
	public boolean presentationEditWithPicker;
	/**
	 * readAttributes leaves this either null or non-empty; null makes an edit tap open a text
	 * dialog instead of a choice dialog.
	 */
	public List<String> constraintStringValues;
	public boolean constraintStringMultiselect;

	public String value = "";
	
    public Context context;

	public ViewsAttribute(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewsAttribute(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	    this.context = context;
	    // The layout is inflated first because updateView implementations look up child views.
	    // These overridable calls run before subclass field initializers.
	    inflateLayout(context);

		setBackgroundColor(Color.WHITE);

	    //-- Read attributes from XML file 
	    readAttributes(context, attrs);
	    
	    updateView();
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
	   // Assumes the state came from onSaveInstanceState; setValue also redraws the view.
	   SavedState ss = (SavedState) state;
	   super.onRestoreInstanceState(ss.getSuperState());
	   setValue(ss.value);
	}

	@Override
	public Parcelable onSaveInstanceState() {
	   Parcelable superState = super.onSaveInstanceState();
	   return new SavedState(superState, value);
	}

	public abstract void updateView();

	public void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null)
	    {
	        TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.Views, 0, 0);
	 
	        // TypedArray.getString returns null for an absent attribute, so these three fields can
	        // become null instead of keeping their empty-string defaults.
	        attributeLabel = a.getString(R.styleable.Views_views_label);
	        value = a.getString(R.styleable.Views_views_value);
	        hint = a.getString(R.styleable.Views_views_hint);

			labelColor = a.getColor(R.styleable.Views_views_label_color, Color.parseColor("#8d8d8d"));
			valueColor = a.getColor(R.styleable.Views_views_value_color, Color.parseColor("#5b5b5b"));
			valueTextSize = a.getInt(R.styleable.Views_views_valueTextSize, 14);

			boolean showTopBorder = a.getBoolean(R.styleable.Views_views_showTopBorder, true);
			showBottomBorder = a.getBoolean(R.styleable.Views_views_showBottomBorder, true);
			
			isEditing = a.getBoolean(R.styleable.Views_views_isEditing, false);
		
			pressedBackgroundColor = a.getColor(R.styleable.Views_views_pressedBackgroundColor, Color.parseColor("#f4fafb"));

			presentationEditLayer = a.getInt(R.styleable.Views_views_presentationEditLayer, 0);
			presentationEditWithPicker = a.getBoolean(R.styleable.Views_views_presentationEditWithPicker, false);
			toggleStyle = a.getInt(R.styleable.Views_views_attributeBoolean_toogleStyle, STYLE_DEFAULT);
			valueTextStyle = a.getInt(R.styleable.Views_views_value_text_style, 0);

			// Reset so that a new parse never keeps options from an earlier call.
			constraintStringValues = null;
			String fullStingValues = a.getString(R.styleable.Views_views_contraintStringValues);

			if (fullStingValues != null) {
				// A limit of -1 keeps trailing empty entries. For example, "Low, Medium ,High"
				// becomes Low, Medium and High after trimming.
				String[] values = fullStingValues.split(",", -1);
				constraintStringValues = new ArrayList<String>(values.length);
				for (int i = 0; i < values.length; i++) {
					constraintStringValues.add(values[i].trim());
				}
			}

			if ((fullStingValues == null) || (constraintStringValues.size() == 0)) {
				//Try to get from xml array if previously null and array not found. 
				String fullStringValuesId = a.getString(R.styleable.Views_views_contraintStringValuesId);
				
				if (fullStringValuesId != null) {
					// Passes the array name from XML and R.array to DateUtil.getResourceId, then
					// loads that string array and trims each entry like the inline list.
					int id = DateUtil.getResourceId(fullStringValuesId, R.array.class); 				
					String[] values = context.getResources().getStringArray(id);
					constraintStringValues = new ArrayList<String>(values.length);
					for (int i = 0; i < values.length; i++) {
						constraintStringValues.add(values[i].trim());
					}
				}	
			}

			// An empty list is turned into null so that callers only need to test for null.
			if ((constraintStringValues != null) && (constraintStringValues.size() == 0)) {
				constraintStringValues = null;
			}

			constraintStringMultiselect = a.getBoolean(R.styleable.Views_views_contraintStringMultiselect, false);

	        // No reads from the TypedArray may follow recycle.
	        a.recycle();
	    }
	} 

	public abstract void inflateLayout(Context context);

	public String getAttributeHint() {
		return hint;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public String getAttributeLabel() {
		return attributeLabel;
	}

	public boolean getIsEditing() {
		return isEditing;
	}

	public int getPressedBackgroundColor() {
		return pressedBackgroundColor;
	}

	public boolean getShowBottomBorder() {
		return showBottomBorder;
	}

	public String getValue() {
		return value;
	}

	public void setAttributeId(String value) {
		attributeId = value;
	}

	public void setAttributeLabel(String value) {
		attributeLabel = value;
		updateView();
	}

	public void setAttributePlaceholder(String value) {
		hint = value;
		updateView();

	}

	public void setIsEditing(boolean value) {
		isEditing = value;
	}

	public void setPressedBackgroundColor(int value) {
		pressedBackgroundColor = value;
	}

	public void setShowBottomBorder(boolean value) {
		showBottomBorder = value;
		updateView();
	}

	
	public void setValue(String value) {
		this.value = value;
		updateView();
	}

	/**
	 * Parcelable that carries the superclass state plus the current value string. writeToParcel
	 * and the Parcel constructor must keep the same field order.
	 */
	public static class SavedState extends BaseSavedState {
	    public String value;

	    public SavedState(Parcelable superState, String value) {
	      super(superState);
	      this.value = value;
	    }

	    public SavedState(Parcel in) {
	      super(in);
	      this.value = in.readString();
	    }

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(value);
		}

	    /**
	     * The framework uses this static CREATOR to rebuild SavedState from a parcel.
	     */
	    public static final Parcelable.Creator<SavedState> CREATOR =
				new Parcelable.Creator<SavedState>() {
					public SavedState createFromParcel(Parcel in) {
						return new SavedState(in);
					}

					public SavedState[] newArray(int size) {
						return new SavedState[size];
					}
				};
	}

	/**
	 * Empty hook for subclasses, called on a completed tap in edit mode when presentationEditLayer
	 * is 0.
	 */
	public void onTapAction() {
    
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent e) {

		// Edit mode: highlight on DOWN, restore the background on CANCEL or UP, and run the edit
		// action on UP. Every event is consumed.
		if (isEditing) {
			int action = e.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				setBackgroundColor(pressedBackgroundColor);
				invalidate();
				return true;
			} else if (action == MotionEvent.ACTION_CANCEL) {
				setBackgroundColor(backgroundColor);
				invalidate();
				return true;
			} else if (action == MotionEvent.ACTION_UP) {
				
				setBackgroundColor(backgroundColor);
				invalidate();
				
				// edit the value through a dialog
				if (presentationEditLayer == 1) {
					// Choice dialogs need the options list; without one, the value is edited as
					// free text below.
					if (constraintStringValues != null) {
						if (constraintStringMultiselect) {
							
							// get a list of the checked values and sort it
							Boolean[] alreadyChecked = new Boolean[constraintStringValues.size()];
							// Sorted so that binarySearch works. For example, value "Red, Blue"
							// with options Red, Green, Blue gives checks true, null, true, because
							// unset Boolean entries stay null.
							String[] checkedOptions = value.split(", ");
							Arrays.sort(checkedOptions);
							
							// loop through and check values for checked boxes
							for (int i = 0; i < alreadyChecked.length; i++) {
								if (Arrays.binarySearch(checkedOptions, constraintStringValues.get(i)) >= 0) {
									alreadyChecked[i] = true;
								}
							}
							
							// getContext must be a FragmentActivity, or this cast and the ones
							// below throw ClassCastException.
							DateUtil.showMultiChoiceDialog(attributeLabel, constraintStringValues, alreadyChecked, (FragmentActivity) getContext(), new AttributeMultiChoiceListener(this), true);
						} else {
							if (presentationEditWithPicker) {
								DateUtil.showPickerDialog(attributeLabel, constraintStringValues, getValue(), (FragmentActivity) getContext(), new AttributePickerListener(this));
							} else {
								DateUtil.showSingleChoiceDialog(attributeLabel, constraintStringValues, -1, (FragmentActivity) getContext(), new AttributeChoiceListener(this));
							}
						}
					}
					else {
						DateUtil.showTextFieldDialog(attributeLabel, getValue(), R.style.FreeFormStyle, (FragmentActivity)getContext(), new AttributeTextListener(this));
					}		
				} else if (presentationEditLayer == 0) {
					// plain tap action
					onTapAction();
				}
			} else {
				// Other actions, such as MOVE, are consumed without triggering a click.
				return true;
			}
			
		} else if (e.getAction() != MotionEvent.ACTION_UP) {
			// Outside edit mode only UP goes on to performClick; every other action is consumed so
			// the gesture stays with this view.
			return true;
		}

		// Reached on UP in both modes, after any edit action, so click listeners and accessibility
		// see the tap.
		performClick();
		
		return true;
	}
}
