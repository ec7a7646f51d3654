/*
 * A stepper that shows a number, or in time mode a quarter-hour label chosen by index, between a
 * minus image and a plus image. Its views are either found by id in a layout named by an attribute
 * or built from styles and added as children. The constructor reads the range, step, text and
 * styles, then calls updateValue to draw the text, set which controls are enabled and notify the
 * listener. value, minValue, maxValue and hasInvalidRange together decide each button's enabled
 * state.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class IncrementalSelector extends RelativeLayout {

	public ImageView minusButton;
	public ImageView plusButton;
	public ArrayList timeList;
	public TextView valueView;
	public TextView labelView;
	public Context context;
	public String prependText;
	public String appendText;
	public int minValue = Integer.MIN_VALUE;
	public int maxValue = Integer.MAX_VALUE;
	public int value = 0;
	public int increment = 1;
	public float downX = 0.0f;
	public float downY = 0.0f;

	/**
	 * Set only in the constructor, when minValue is above the starting value of 0; it keeps the
	 * minus button enabled at minValue.
	 */
	public boolean hasInvalidRange;

	public SelectionListener valueChangeListener;
	/**
	 * A value of 1 makes value an index into getTimeList(); any other value shows the number with
	 * the prepend and append text.
	 */
	public int selectorMode = 0;

	public IncrementalSelector(ContextThemeWrapper context) {
		this(context, null);
		// The two-argument constructor stored the unwrapped base context, and this line replaces
		// it with the wrapper itself. Because the attributes are null, every hasValue check fails
		// and the style-based views are built.
		this.context = context;
	}

	public ArrayList<String> getTimeList() {
		// The list is built once and cached. It starts at midnight and adds 15 minutes while the
		// time is before the next midnight, which gives 97 labels. Index 0 and index 96 are both
		// midnight, and index 5 is 1:15 in the morning.
		if (timeList == null) {
			timeList = new ArrayList<String>();
			ArrayList<Time> listOfTimes = new ArrayList<Time>();
			// Set start and end times
			Time timeStart = new Time(0, 0, 0);
			Time timeEnd = new Time(24, 0, 0);
			listOfTimes.add(timeStart);
			Calendar cal = Calendar.getInstance();
			cal.setTime(timeStart);

			while (cal.getTime().before(timeEnd)) {
				cal.add(Calendar.MINUTE, 15);
				Time newTime = new Time(cal.getTimeInMillis());
				listOfTimes.add(newTime);
			}

			SimpleDateFormat frmt = new SimpleDateFormat("h:mm a");
			for (Time time : listOfTimes) {
				String timetobeAdded = frmt.format(time).toUpperCase()
						.replace(".", "");
				timeList.add(timetobeAdded);
			}
		}
		return timeList;
	}

	public void setValues(int[] values) {
		minValue = 0;
		maxValue = values.length;
		updateValue(0);
	}

	public void setValues(String[] values) {
		minValue = 0;
		maxValue = values.length;
		updateValue(0);
	}

	public IncrementalSelector(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (context instanceof ContextThemeWrapper)
			this.context = ((ContextThemeWrapper) context).getBaseContext();
		else
			this.context = context;

		TypedArray a = this.context.obtainStyledAttributes(attrs,
				AttrIds.IncrementalSelector);
		selectorMode = a.getInt(
				AttrIds.IncrementalSelector_selectorMode, 0);

		// Inflate our content
		int layoutId = 0;
		if (a.hasValue(AttrIds.IncrementalSelector_isLayout)) {
			layoutId = a.getResourceId(
					AttrIds.IncrementalSelector_isLayout, 0);
			if (layoutId > 0)
				LayoutInflater.from(context).inflate(layoutId, this, true);
		} else {
			Log.v("IncrementalSelector ", " isLayout is not present ");
		}

		/* Values defaults */
		// prepend
		prependText = "";
		if (a.hasValue(AttrIds.IncrementalSelector_prepend)) {
			prependText = a
					.getString(AttrIds.IncrementalSelector_prepend);
		}

		appendText = "";
		if (a.hasValue(AttrIds.IncrementalSelector_append)) {
			appendText = a.getString(AttrIds.IncrementalSelector_append);
		}

		// increment
		if (a.hasValue(AttrIds.IncrementalSelector_increment)) {
			increment = a.getInteger(AttrIds.IncrementalSelector_increment,
					increment);
		}

		// minValue
		if (a.hasValue(AttrIds.IncrementalSelector_minValue)) {
			minValue = a.getInteger(AttrIds.IncrementalSelector_minValue,
					value);
		}

		// maxValue
		if (a.hasValue(AttrIds.IncrementalSelector_maxValue)) {
			maxValue = a.getInteger(AttrIds.IncrementalSelector_maxValue,
					maxValue);
		}

		// value is still 0 at this point because the value attribute is read later. So a minValue
		// above 0 marks the range invalid even if the value attribute lies inside it.
		if (value < minValue) {
			hasInvalidRange = true;
		}

		// label
		int labelStyle = StyleResources.IsTextStyle_Label;
		if (a.hasValue(AttrIds.IncrementalSelector_label)) {
			if (a.hasValue(AttrIds.IncrementalSelector_labelStyle)) {
				labelStyle = a.getResourceId(AttrIds.IncrementalSelector_labelStyle,
						labelStyle);
			}
			
			String labelString = a
					.getString(AttrIds.IncrementalSelector_label);
			// With a custom layout the label is looked up by id even when the label string is
			// null. Without one, a label view is made only for a non-null string.
			if (layoutId > 0) { // custom layout
				labelView = (TextView) findViewById(IdResources.label);
			} else { // style-based view
				if (labelString != null) {
					labelView = createTextView(labelStyle);
				}
			}
			if (labelView != null) {
				labelView.setText(labelString);
				labelView.setEnabled(false);
			}
		}

		// plus button
		int plusStyle = StyleResources.IsImageStyle_Plus;
		if (a.hasValue(AttrIds.IncrementalSelector_plusStyle)) {
			plusStyle = a.getResourceId(AttrIds.IncrementalSelector_plusStyle, plusStyle);
		}
		// Style-based views are appended in the order label, plus, value, minus, and children are
		// drawn in that order.
		setupPlusButton(plusStyle, layoutId);

		// value
		int valueStyle = StyleResources.IsTextStyle_Value;
		if (a.hasValue(AttrIds.IncrementalSelector_value)) {
			if (a.hasValue(AttrIds.IncrementalSelector_valueStyle)) {
				valueStyle = a.getResourceId(AttrIds.IncrementalSelector_valueStyle,
						valueStyle);
			}
			value = a.getInteger(AttrIds.IncrementalSelector_value,
					value);
		}
		if (layoutId > 0) { // custom layout
			valueView = (TextView) findViewById(IdResources.value);
		} else {
			valueView = createTextView(valueStyle);
		}

		// minus button
		int minusStyle = StyleResources.IsImageStyle_Minus;
		if (a.hasValue(AttrIds.IncrementalSelector_minusStyle)) {
			minusStyle = a.getResourceId(AttrIds.IncrementalSelector_minusStyle, minusStyle);
		}
		setupMinusButton(minusStyle, layoutId);

		a.recycle();

		// This must come after the min and max reads, because time mode replaces maxValue with the
		// last list index, 96.
		if (selectorMode == 1) {
			maxValue = getTimeList().size() - 1;
		}
		// Draws the first text and sets the first button states. No listener can be set yet, so
		// none is notified.
		updateValue(value);

	}

	public final void setupPlusButton(int resId, int layoutId) {

		if (layoutId > 0) { // custom layout
			plusButton = (ImageView) findViewById(IdResources.plus);
		} else {
			plusButton = createButton(resId);
			plusButton.setId(IdResources.plus);
		}
		plusButton.setEnabled(true);

		// Each button gets both a click listener and a touch listener; the touch listener is given
		// code 1 here and 0 on the minus side.
		plusButton.setOnClickListener(plusClickListener);

		TouchRepeatListener listener = new TouchRepeatListener(this, 1);
		plusButton.setOnTouchListener(listener);

	}

	public final void setupMinusButton(int resId, int layoutId) {

		if (layoutId > 0) { // custom layout
			minusButton = (ImageView) findViewById(IdResources.minus);
		} else {
			minusButton = createButton(resId);
			minusButton.setId(IdResources.minus);
		}
		minusButton.setEnabled(true);

		minusButton.setOnClickListener(minusClickListener);

		TouchRepeatListener listener = new TouchRepeatListener(this, 0);
		minusButton.setOnTouchListener(listener);

	}

	public final void updateValue(int updatedValue) {
		// Captured before value changes so the listener receives the old and new values.
		// updateEnabledForValue also reads the old value field, so it must run before the
		// assignment below.
		int oldValue = value;
		updateEnabledForValue(updatedValue);

		if (selectorMode == 1) {
			// Nothing clamps the index, so in time mode a value outside 0..96 makes get() throw
			// IndexOutOfBoundsException.
			valueView.setText(getTimeList().get(updatedValue));
		} else {
			valueView.setText(prependText + updatedValue + appendText);
		}

		value = updatedValue;

		SelectionListener handler = valueChangeListener;
		if (handler != null) {
			handler.onSelectionChanged(this, oldValue, updatedValue);
		}
	}

	public final ImageView createButton(int resId) {

		Context clickableContext = context;

		// A style id above 0 becomes the wrapper's theme; otherwise the default image style is
		// used. android:src and android:padding are then read from that theme, and the padding is
		// applied to all four sides.
		if (resId > 0) {
			clickableContext = new ContextThemeWrapper(context, resId);
		} else {
			clickableContext = new ContextThemeWrapper(context,
					StyleResources.IsImageStyle);
		}
		
		TypedValue resourceAttr = new TypedValue();
		
		ImageView iView = new ImageView(clickableContext);
		LayoutParams lParams = new LayoutParams(
				clickableContext, null);
		iView.setLayoutParams(lParams);

		if (clickableContext.getTheme().resolveAttribute(android.R.attr.src,
				resourceAttr, true)) {
			iView.setImageResource(resourceAttr.resourceId);
		}
		if (clickableContext.getTheme().resolveAttribute(
				android.R.attr.padding, resourceAttr, true)) {
			int padding = clickableContext.getResources().getDimensionPixelSize(
					resourceAttr.resourceId);
			iView.setPadding(padding, padding, padding, padding);
		}

		addView(iView);
		return iView;
	}

	public final CustomTextView createTextView(int resId) {

		Context clickableContext = context;

		if (resId > 0) {
			clickableContext = new ContextThemeWrapper(context, resId);
		} else {
			clickableContext = new ContextThemeWrapper(context,
					StyleResources.IsTextStyle);
		}

		CustomTextView childView = new CustomTextView(clickableContext, null, 0);
		LayoutParams lParams = new LayoutParams(
				clickableContext, null);
		childView.setLayoutParams(lParams);

		addView(childView);
		return childView;
	}

	public final void updateEnabledForValue(int updatedValue) {

		// Works on the change from the current value to the incoming one. Example with min 0 and
		// max 10: going from 10 to 9 enables plus and minus. Going from 1 to 0 disables minus
		// unless hasInvalidRange is set. Going from 0 to -1 disables the value text and minus.
		// Plus is re-enabled only when leaving maxValue downward.
		if (value < minValue && (updatedValue >= minValue)) {
			valueView.setEnabled(true);
		} else if (value <= minValue && (updatedValue < minValue)) {
			valueView.setEnabled(false);
		}

		if (updatedValue == minValue && !hasInvalidRange) {
			minusButton.setEnabled(false);
		} else if (updatedValue == minValue && hasInvalidRange) {
			minusButton.setEnabled(true);
		} else if (updatedValue < minValue) {
			minusButton.setEnabled(false);
		} else {
			minusButton.setEnabled(true);
		}

		if (value == maxValue && updatedValue < maxValue) {
			plusButton.setEnabled(true);
		} else if (updatedValue >= maxValue) {
			plusButton.setEnabled(false);
		}

	}

	public final void refreshButtonStates() {
		if (plusButton != null) {
			// Uses strict comparisons and ignores hasInvalidRange; the null checks let this run
			// before both buttons exist.
			plusButton.setEnabled(value < maxValue);
		}
		if (minusButton != null) {
			minusButton.setEnabled(value > minValue);
		}
	}

	/* Public interface */
	public void setAppendString(String append) {
		appendText = append;
	}

	public void setLabel(String label) {
		if (labelView == null) {
			labelView = createTextView(StyleResources.IsTextStyle_Label);
			labelView.setId(IdResources.label);
			labelView.setEnabled(false);
		}
		labelView.setText(label);
	}

	public void setMinusButton(int resId) {
		// The replacement is always style-based and added as the last child, even when the
		// selector came from a custom layout.
		removeView(minusButton);
		setupMinusButton(resId, 0);
	}

	public void setPlusButton(int resId) {
		removeView(plusButton);
		setupPlusButton(resId, 0);
	}

	public void setPrependString(String prepend) {
		prependText = prepend;
	}

	public void setValue(int val) {
		if (valueView == null) {
			valueView = createTextView(StyleResources.IsTextStyle_Value);
			valueView.setId(IdResources.value);
			valueView.setEnabled(false);
		}

		// Unlike updateValue, this notifies no listener. refreshButtonStates runs last, so its
		// strict comparisons decide the button states.
		if (selectorMode == 1) {
			valueView.setText(getTimeList().get(val));
		} else {
			valueView.setText(prependText + val + appendText);
		}
		updateEnabledForValue(val);
		value = val;
		refreshButtonStates();
	}

	public void setValueChangeListener(SelectionListener listener) {
		valueChangeListener = listener;
	}

	public void setValueIncrement(int incr) {
		increment = incr;
	}

	public void setValueMaximum(int max) {
		// Only the buttons are refreshed; the current value and its text stay as they are even if
		// they now fall outside the range.
		maxValue = max;
		refreshButtonStates();
	}

	public void setValueMinimum(int min) {
		minValue = min;
		refreshButtonStates();
	}

	public int getValue() {
		return value;
	}

	public final int initialRepeatDelay = 250;
	public final int repeatDelay = 25;

	public int multiplier = 1;

	/**
	 * A Handler made with no arguments binds to the Looper of the thread that builds this view.
	 */
	public final Handler handler = new Handler();
	public final AutoRepeatRunnable decrementStepper = new AutoRepeatRunnable(this, 1);
	public final AutoRepeatRunnable incrementStepper = new AutoRepeatRunnable(this, 0);
	/**
	 * Instance initializers run right after super(...) returns, so these listeners already exist
	 * when the constructor calls setupPlusButton and setupMinusButton.
	 */
	public final StepClickListener minusClickListener = new StepClickListener(this, 0);
	public final StepClickListener plusClickListener = new StepClickListener(this, 1);

	/** Whether the plus button may step the value up. */
	public void setIncrementEnabled(boolean enabled) {
		plusButton.setEnabled(enabled);
	}

	/** Whether the minus button may step the value down. */
	public void setDecrementEnabled(boolean enabled) {
		minusButton.setEnabled(enabled);
	}

	/** Hands on each new value, as the availability pricing's child count hears it. */
	public void setValueChangeListener(kotlin.jvm.functions.Function1<Integer, kotlin.Unit> listener) {
		// Replaces any earlier listener; the selector and old value are dropped and only the new
		// value is passed on.
		valueChangeListener = (selector, oldValue, newValue) -> listener.invoke(newValue);
	}
}
