/*
 * Builds a segmented toggle with one button per label from android:entries. The constructor reads
 * the attributes and calls buildSegments only when at least two labels are defined, so context,
 * entries and segmentedGroup are set only in that case. buildSegments needs context and entries to
 * be set first; it creates the group, styles and adds one equally weighted button per label,
 * attaches a position listener and applies a stored starting index. selectedIndex is shared by the
 * constructor, buildSegments and the index setters, which write it without a range check. The
 * getters and setters that touch entries or segmentedGroup expect the control to have been built.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.dispatch.PositionChangedListener;
import o9.b_2;
import o9.e_2;

public class SegmentControl extends LinearLayout {

    /**
     * Labels of the segments. The control is only built when at least two are defined
     */
    public CharSequence[] entries;

    /**
     * Index of the selected segment of the toggle
     */
    public int selectedIndex = 0;

    /**
     * Group holding the segment buttons, created anew by each buildSegments call and null until
     * then.
     */
    public e_2 segmentedGroup;

    /**
     * Context to use
     */
    public Context context;

    /**
     * Listener for changes of the selected segment
     */
    public SelectorTag onSelectionChangedListener;

    /**
     * Told after the selected segment changed, once the new index is kept.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> tabListener;

    /**
     * The entries are read once just to decide whether to build; with fewer than two the method
     * returns before anything else is set.
     */
    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // check if no line items defined for control
        TypedArray check = context.obtainStyledAttributes(attrs, AttrIds.SegmentControl);
        // getTextArray returns null when the attribute is absent, which the next check treats like
        // too few entries.
        CharSequence[] checkEntries = check.getTextArray(AttrIds.SegmentControl_android_entries);
        check.recycle();
        if (checkEntries == null
                || checkEntries.length < 2) {
            return;
        }

        // Must be set before buildSegments, which reads this.context rather than the parameter.
        this.context = context;

        TypedArray a = null;
        try {
            //Get the attributes array
            a = context.obtainStyledAttributes(attrs, AttrIds.SegmentControl);

            entries = a.getTextArray(AttrIds.SegmentControl_android_entries);

            // Without the attribute the field keeps its initial value of 0.
            if (a.hasValue(AttrIds.SegmentControl_selectedIndex)) {
                // check if the index attribute for the selected index was set by the application
                selectedIndex = a.getInt(AttrIds.SegmentControl_selectedIndex, 0);
            }

            // now that attributes are set build the SegmentControl
            // create the buttons
            buildSegments();
        } finally {
            // Recycled in finally so the array is released even if building the segments throws.
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Removes existing children first, so a repeated call replaces the group instead of adding a
     * second one.
     */
    public final void buildSegments() {

        // remove all views
        this.removeAllViews();

        // read entries of segment control and create a button with the text
        Context context = this.context;

        // scaledDensity follows the user's font scale as well as screen density, so padding and
        // radius grow with larger text settings.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is a collection of buttons within a group layed out by weights
        // button one: index 0, button 2: index 1, etc..

        LayoutParams groupParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The product is cast to int after multiplying, so 2.75 gives a padding of 22
        // px.
        int padding = (int) (metrics.scaledDensity * 8);

        // The same padding is used as the group's outer margin and, below, as each button's inner
        // padding.
        groupParams.setMargins(padding, padding, padding, padding);

        segmentedGroup = new e_2(context);

        // The group background is the unselected color; the selected color is set separately for
        // the highlighted segment.
        int unselected_color = ContextCompat.getColor(context, PatternLibColors.pl_segment_control_unselected);
        segmentedGroup.setBackgroundColor(unselected_color);

        int selected_color = ContextCompat.getColor(context, PatternLibColors.pl_segment_control_selected);
        segmentedGroup.setSelectedBackground(selected_color);

        // The same truncation applies here: 2.75 gives a 55 px radius.
        int radius = (int) (metrics.scaledDensity * 20);
        // One radius is shared by the group and its selected button so their corners match.
        segmentedGroup.setRadius(radius);
        segmentedGroup.setDraggable(false);
        segmentedGroup.setId(IdResources.segmentedGroup);
        segmentedGroup.setSelectedButtonRadius(radius);

        // Width 0 with weight 1 splits the row equally; with three entries each button gets a
        // third of the width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1.0f);

        for (CharSequence entry : entries) {

            // Segmented Button
            b_2 button = new b_2(context);

            // With a null attribute set only theme values can fill these attributes, so every
            // button starts from the same theme defaults.
            TypedArray a = context.obtainStyledAttributes(null, AttrIds.SegmentedButton);
            if (a.hasValue(AttrIds.SegmentedButton_android_background)) {
                button.R = a.getDrawable(AttrIds.SegmentedButton_android_background);
            }
            if (a.hasValue(AttrIds.SegmentedButton_selectedBackground)) {
                button.S = a.getDrawable(AttrIds.SegmentedButton_selectedBackground);
            }
            button.T = a.getBoolean(AttrIds.SegmentedButton_rounded, false);
            button.setRipple(a.getColor(AttrIds.SegmentedButton_rippleColor, Color.GRAY));
            if (a.hasValue(AttrIds.SegmentedButton_drawableSrc)) {
                button.b0 = a.getDrawable(AttrIds.SegmentedButton_drawableSrc);
            }
            button.c0 = a.getDimensionPixelSize(AttrIds.SegmentedButton_drawablePadding, 0);
            // The has-value flags are kept next to the colors because getColor falls back to white
            // when the tint is absent, and the flags tell a real tint apart from that default.
            button.d0 = a.hasValue(AttrIds.SegmentedButton_drawableTint);
            button.f0 = a.getColor(AttrIds.SegmentedButton_drawableTint, Color.WHITE);
            button.e0 = a.hasValue(AttrIds.SegmentedButton_selectedDrawableTint);
            button.g0 = a.getColor(AttrIds.SegmentedButton_selectedDrawableTint, Color.WHITE);
            button.h0_3 = a.hasValue(AttrIds.SegmentedButton_drawableWidth);
            button.i0 = a.hasValue(AttrIds.SegmentedButton_drawableHeight);
            // -1 is the value stored when no drawable size is given.
            button.j0 = a.getDimensionPixelSize(AttrIds.SegmentedButton_drawableWidth, -1);
            button.k0 = a.getDimensionPixelSize(AttrIds.SegmentedButton_drawableHeight, -1);
            button.l0 = a.getInteger(AttrIds.SegmentedButton_drawableGravity,
                    Gravity.LEFT);
            button.m0 = a.hasValue(AttrIds.SegmentedButton_text);
            button.n0 = a.getString(AttrIds.SegmentedButton_text);
            button.p0 = a.getColor(AttrIds.SegmentedButton_textColor, Color.GRAY);
            button.o0 = a.hasValue(AttrIds.SegmentedButton_selectedTextColor);
            button.q0 = a.getColor(AttrIds.SegmentedButton_selectedTextColor, Color.WHITE);
            // 14 sp in pixels; at a scaled density of 2 this is 28 px.
            float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    14, context.getResources().getDisplayMetrics());
            button.r0 = a.getDimension(AttrIds.SegmentedButton_textSize, defaultTextSize);
            boolean fontFamilySet = a.hasValue(AttrIds.SegmentedButton_android_fontFamily);
            int textStyle = a.getInt(AttrIds.SegmentedButton_textStyle, Typeface.NORMAL);
            // A missing font family falls back to the default typeface in the requested style.
            if (fontFamilySet) {
                button.s0 = Typeface.create(a.getFont(AttrIds.SegmentedButton_android_fontFamily), textStyle);
            } else {
                button.s0 = Typeface.create((Typeface) null, textStyle);
            }

            // All needed values are read before the array is recycled; it must not be used after
            // this.
            a.recycle();
            button.b();
            button.F = new PointF();
            // Color filters are built only when a drawable exists and the matching tint attribute
            // was present.
            if (button.b0 != null) {
                if (button.d0) {
                    button.W = new PorterDuffColorFilter(button.f0, PorterDuff.Mode.SRC_IN);
                }
                if (button.e0) {
                    button.a0 = new PorterDuffColorFilter(button.g0, PorterDuff.Mode.SRC_IN);
                }
            }
            button.P = 0;
            button.Q = true;
            button.H = 0;
            button.I = null;
            button.J = null;
            button.z = new RectF();
            button.A = new Path();
            button.setClickable(true);

            // These calls run after the theme values, so font, text size and both text colors
            // always come from these library resources.
            Typeface montserratRegular = ResourcesCompat.getFont(context, FontIds.lato_bold);
            button.setTextTypeface(montserratRegular);
            button.setTextSize(context.getResources().getDimensionPixelSize(DimenIds.segment_button_text_size));
            button.setTextColor(ContextCompat.getColor(context, PatternLibColors.pl_text_color));
            button.setSelectedTextColor(ContextCompat.getColor(context, android.R.color.white));

            // The label also serves as the button's tag and content description.
            button.setText(entry.toString());
            button.setTag(entry);

            button.setContentDescription(entry);
            button.setId(IdResources.segmentedButton);
            button.setPadding(padding, padding, padding, padding);

            segmentedGroup.addView(button, layoutParams);
        }

        addView(segmentedGroup, groupParams);

        // Attached after all buttons are added and the group is in the layout.
        segmentedGroup.setOnPositionChangedListener(new PositionChangedListener(this, 25));

        // Only an in-range index above 0 is applied; with three entries, 2 selects the last
        // button, while 0 or 5 leave the group as built.
        if (selectedIndex > 0 && selectedIndex < entries.length) {
            segmentedGroup.d(selectedIndex, true);
        }
    }

    /**
     * Needs a built control, since entries is null otherwise.
     */
    public int getNumberOfIndices() {
        return entries.length;
    }

    public SelectorTag getOnSelectionChangedListener() {
        return onSelectionChangedListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects the segment at index without telling the selection listener. */
    public void setSelectedIndex(int index) {
        // Changes each child's selected state directly, one child per index; an index outside the
        // range leaves every child unselected, and the group is not asked to select anything.
        selectedIndex = index;
        for (int i = 0; i < segmentedGroup.getChildCount(); i++) {
            segmentedGroup.getChildAt(i).setSelected(i == index);
        }
    }

    /** The label of the selected segment. */
    public String getSelectedLabel() {
        // selectedIndex must be within entries, since the setters store any value.
        return entries[selectedIndex].toString();
    }

    public kotlin.jvm.functions.Function0<kotlin.Unit> getTabListener() {
        return tabListener;
    }

    public void setTabListener(kotlin.jvm.functions.Function0<kotlin.Unit> tabListener) {
        this.tabListener = tabListener;
    }

    /** Selects the segment at index, as a tap on it would. */
    public void selectSegment(int index) {
        // Unlike setSelectedIndex, the selection goes through the group itself.
        selectedIndex = index;
        segmentedGroup.selectIndex(index, true);
    }

    /**
     * Reads no attributes and builds nothing, so entries and segmentedGroup stay null.
     */
    public SegmentControl(Context context) {
        super(context);
    }
}
