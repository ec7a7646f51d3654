/*
 * A vertical LinearLayout that keeps CareRadioButton children and tracks which one is checked
 * through checkedIndex. Every addView overload and attachViewToParent drop any other view type.
 * onViewAdded lets a child that arrives already checked take over the selection, then attaches the
 * shared click listener. A tap unchecks the previous button, checks the tapped one and notifies
 * the callback. Selection can also be set by label or id without notifying anyone, and the getters
 * report the checked child's id or label, or -1 and "" when nothing is checked.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import app.listener.ViewClickListener;

public class CareRadioGroup extends LinearLayout {
    /**
     * Index of the checked child, -1 when none. It is read by the getters and kept in step by the
     * click listener and every setUpSelection variant.
     */
    public int checkedIndex;
    /**
     * Optional callback told only about taps; when it is null the click listener skips it.
     */
    public RadioButtonSelectionCallback checkedChangeListener;
    /**
     * One listener instance shared by every child, attached in onViewAdded.
     */
    public ViewClickListener childClickListener;

    @Override
    public final void addView(View child) {
        // Any view that is not a CareRadioButton is ignored without error, which is what lets
        // onViewAdded and the selection methods cast children without checking.
        if(child instanceof CareRadioButton) {
            super.addView(child);
        }
    }

    @Override
    public final void addView(View child, int index) {
        if(child instanceof CareRadioButton) {
            super.addView(child, index);
        }
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        if(child instanceof CareRadioButton) {
            super.addView(child, params);
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if(child instanceof CareRadioButton) {
            super.addView(child, index, params);
        }
    }

    @Override
    public final void addView(View child, int width, int height) {
        if(child instanceof CareRadioButton) {
            super.addView(child, width, height);
            return;
        }

    }

    /**
     * The same filter applies on this path, so detached views re-attached here also have to be
     * CareRadioButton.
     */
    @Override
    public final void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        if(child instanceof CareRadioButton) {
            super.attachViewToParent(child, index, params);
            return;
        }
    }

    /**
     * Same setup as the attribute constructor, with no attributes.
     */
    public CareRadioGroup(Context context) {
        this(context, null);
    }

    public CareRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The int field would otherwise start at 0, and child 0 would count as checked before any
        // child exists.
        checkedIndex = -1;
        childClickListener = new ViewClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A tapped child becomes the one checked button, and the group's listener hears of it.
                int index = indexOfChild(v);
                // Nothing is unchecked when nothing was checked or when the checked button is
                // tapped again, though the listener still hears the repeat tap. Example: with
                // checkedIndex 2, tapping child 0 sets child 2 off and child 0 on, and
                // checkedIndex becomes 0.
                if (checkedIndex >= 0 && checkedIndex != index) {
                    ((CareRadioButton) getChildAt(checkedIndex)).setState(false);
                }
                ((CareRadioButton) v).setState(true);
                // The index is stored before the callback runs, so a callback reading the group's
                // label or id already sees the new choice.
                checkedIndex = index;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onSelected((CareRadioButton) v);
                }
            }
        };
        // Orientation is fixed here; attributes read by the superclass constructor are overridden.
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * A checked child without an id also returns -1, because View.NO_ID is -1, so the result
     * cannot tell that case from having no selection.
     */
    public int getCheckedRadioButtonId() {
        if (checkedIndex >= 0) {
            View checkedRB = getChildAt(checkedIndex);
            return checkedRB.getId();
        }
        return -1;
    }

    /**
     * The label comes from the checked button's left view, and only when that view is a TextView;
     * otherwise the result is "".
     */
    public String getCheckedRadioButtonLabel() {
        if (checkedIndex >= 0) {
            CareRadioButton checkedRB = (CareRadioButton) getChildAt(checkedIndex);
            if (checkedRB != null) {
                View leftView = checkedRB.getLeftView();
                if (leftView instanceof TextView) {
                    return ((TextView) leftView).getText().toString();
                }
            }
        }
        return "";
    }

    /**
     * Runs for each added child. A child added in the checked state replaces the current selection
     * and unchecks the old one, so the last checked child added wins. Example: children added as
     * checked, unchecked, checked end with index 2 checked and child 0 unchecked.
     */
    private void setUpSelection(CareRadioButton profileRB) {
        if (profileRB.getState()) {
            int index = indexOfChild(profileRB);
            if (index != checkedIndex) {
                if (checkedIndex >= 0) {
                    CareRadioButton selectedProfile = (CareRadioButton) getChildAt(checkedIndex);
                    selectedProfile.setState(false);
                }
                checkedIndex = index;
            }
        }
    }

    /**
     * Only the first child whose getLabel equals label is checked. With no match the selection is
     * left as it was, and checkedChangeListener is not called.
     */
    public void setUpSelection(String label) {
        for (int i = 0; i < getChildCount(); i++) {
            final CareRadioButton child = (CareRadioButton)getChildAt(i);
            if(child.getLabel().equals(label)) {
                if (checkedIndex >= 0) {
                    CareRadioButton selectedProfile = (CareRadioButton) getChildAt(checkedIndex);
                    selectedProfile.setState(false);
                }
                child.setState(true);
                checkedIndex = indexOfChild(child);
                break;
            }
        }

    }

    /**
     * Same as the label variant, but matched on the view id; it stops at the first match.
     */
    public void setUpSelection(@IdRes int id) {
        for (int i = 0; i < getChildCount(); i++) {
            final CareRadioButton child = (CareRadioButton)getChildAt(i);
            if(child.getId() == id) {
                if (checkedIndex >= 0) {
                    CareRadioButton selectedProfile = (CareRadioButton) getChildAt(checkedIndex);
                    selectedProfile.setState(false);
                }
                child.setState(true);
                checkedIndex = i;
                break;
            }
        }

    }

    /**
     * Selection is adopted before the click listener is set, and neither step notifies
     * checkedChangeListener.
     */
    @Override
    public final void onViewAdded(View child) {
        setUpSelection((CareRadioButton)child);
        child.setOnClickListener(childClickListener);
    }

    /**
     * Replaces any earlier listener; there is a single slot.
     */
    public void setCheckedButtonChangeListener(RadioButtonSelectionCallback listener) {
        checkedChangeListener = listener;
    }

    /** The checked button's label, as the Kotlin screens name it. */
    public String getValue() {
        return getCheckedRadioButtonLabel();
    }

    /** Hears each button checked with its id and label, as the Kotlin screens take it. */
    public void setCheckedButtonChangeListener(kotlin.jvm.functions.Function3<CareRadioButton, Integer, String, kotlin.Unit> listener) {
        // The label is read from the group when the callback fires, and by then checkedIndex
        // already points at the tapped button.
        setCheckedButtonChangeListener(button -> listener.invoke(button, button.getId(), getCheckedRadioButtonLabel()));
    }
}
