package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.media.b_2;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StyleableResources;

/**
 * This element is used to display headers of list elements.
 * This can be use to display headers like a horizontal line depending upon requirements.
 * <br>
 * <br>This element provides capability to change its label's text size. 
 * <br>
 * <br><b>Usage: </b>In xml layout (where view of this element is used for a list element) :
 * </br>
 * <br>
 * &lt;com.drarivia.sdk.careui.views.ViewsListHeader 
 * </br>
 * &nbsp;&nbsp;&nbsp;	android:id=&quot;@+id/text_header&quot;
 * </br>
 * &nbsp;&nbsp;&nbsp;	android:layout_width=&quot;fill_parent&quot;
 * </br>
 * &nbsp;&nbsp;&nbsp;	android:layout_height=&quot;wrap_content&quot;
 * </br>
 * &nbsp;&nbsp;&nbsp;	views:views_labelTextSize=&quot;18dp&quot; 
 * </br>
 * &lt;/com.drarivia.sdk.careui.views.ViewsListHeader&gt;
 * 
 * <br>
 * In activity / fragment (which uses above xml to inflate layout) :
 * <ul>
 * 	<li>Either call {@link #setValue(String)} on header's instance and populate it with proper data as per model data.</li>
 * 	<li>Display view by calling setVisibility(View.VISIBLE) on header's instance.</li>
 * </ul>
 * 
 * <b>Style Properties : </b>
 * <ol>
 * 	<li><b>views_label : </b>To set value on header. Set this property with proper header label text.</li>
 * 	<li><b>views_labelTextSize : </b>To specify text size of element's label.</li>
 * 	<li><b>views_showInBold : </b>To specify whether to show label in bold face or not.</li>
 * 	<li><b>views_showInUpperCase : </b>To specify whether to show label in UPPER_CASE or as given.</li>
 * 	<li><b>views_showTopBorder : </b>To specify whether to display this header top line or not.</li>
 * 	<li><b>views_showBottomBorder : </b>To specify whether to display this header bottom line or not.</li>
 * 	<li><b>views_showTopRule : </b>To specify whether to display this header top rule line or not.</li>
 * </ol>
 *
 */
public class ViewsListHeader extends FrameLayout {

	/**
	 * 18 sp in pixels; the constructor keeps it when no size attribute is given.
	 */
	public float labelTextSize = (int) b_2.a(TypedValue.COMPLEX_UNIT_SP, 18.0F);
	public String value = "";
	public boolean showTopBorder = true;
	public boolean showBottomBorder = true;
	public boolean showTopRule = true;
	public boolean showInUpperCase = true;
	public boolean showInBold = true;

	/**
	 * Compulsory constructor required for custom views.
	 * 
	 * @param context - Context in which this list element is shown. 
	 * @param attrs - {@link AttributeSet} of this element. 
	 */	
	public ViewsListHeader(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(LayoutIds.views_list_header, this, true);

		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableResources.Views, 0, 0);
		// getString returns null when the attribute is absent. updateViews treats null like an
		// empty value and hides the label.
		this.value = a.getString(StyleableResources.Views_views_label);
		this.showTopBorder = a.getBoolean(StyleableResources.Views_views_showTopBorder, true);
		this.showBottomBorder = a.getBoolean(StyleableResources.Views_views_showBottomBorder, true);
		this.showInUpperCase = a.getBoolean(StyleableResources.Views_views_showInUpperCase, true);
		this.showInBold = a.getBoolean(StyleableResources.Views_views_showInBold, true);
		this.showTopRule = a.getBoolean(StyleableResources.Views_views_showTopRule, true);
		// getDimension resolves the attribute to pixels, for example "18dp" on a density of 2.0
		// gives 36.0.
		this.labelTextSize = a.getDimension(StyleableResources.Views_views_labelTextSize, this.labelTextSize);
		
		Log.v("Text Size = ", " " + labelTextSize);

		// The TypedArray is recycled only after every attribute has been read. Reading from it
		// afterwards is not allowed.
		a.recycle();

		updateViews();
	}

	public final void updateViews() {
		// The border flags can only hide views here, never show them again. Setting a flag back to
		// true later does not restore a hidden bar.
		if (!showTopBorder) {
			findViewById(ViewIds.viewsListHeaderBarTop).setVisibility(View.GONE);
		}
		
		if (!showBottomBorder) {
			findViewById(ViewIds.viewsListHeaderBarBottom).setVisibility(View.GONE);
		}
		
		if (!showTopRule) {
			findViewById(ViewIds.viewsListHeaderBarTopRule).setVisibility(View.GONE);
		}

		final TextView labelView = (TextView) findViewById(ViewIds.viewsListHeaderValue);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		
		// An empty or null value hides the label, and the case and bold settings are then not
		// applied.
		if(value == null || value.length() <= 0) {
			labelView.setVisibility(View.GONE);
		} else {
			if (showInUpperCase) {
				labelView.setText(value.toUpperCase());
			} else {
				labelView.setText(value);
			}
			if (showInBold) {
				labelView.setTypeface(null, Typeface.BOLD);
			} else {
				labelView.setTypeface(null, Typeface.NORMAL);
			}
			labelView.setVisibility(View.VISIBLE);
		}
		
		// Both calls are needed because the text, size or visibility may change the header's
		// measured height as well as its drawing.
		invalidate();
		requestLayout();
	}

	/**
	 * Returns label name of this list element.
	 * 
	 * @return label text string (actually corresponding value) of this element. 
	 */
	public String getValue() {
		return this.value;
	}
	
	/**
	 * Sets text size of element' label.
	 * 
	 * @param textSize text size of the label.
	 */
	public void setLabelTextSize(int textSize) {
		// The int argument is compared with the stored float, so a size equal to the current one
		// skips the lookup and the redraw.
		if(this.labelTextSize == textSize) {
			return;
		}
		this.labelTextSize = textSize;
		final TextView labelView = (TextView) findViewById(ViewIds.viewsListHeaderValue);
		labelView.setTextSize(this.labelTextSize);	
	}
	
	/**
	 * Sets label value of this header and refreshes its views.
	 * 
	 * @param label to be used as title for this list element.
	 */
	public void setValue(String label) {
		// Updating the value re-runs the whole refresh, so upper-case and bold settings are
		// applied to the new text as well.
		this.value = label;
		updateViews();
	}
}
