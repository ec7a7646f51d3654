/*
 * A RelativeLayout that inflates a layout with a ToggleButton and a TextView label, then keeps the
 * label colour and the button background in step with its own enabled state. The constructor reads
 * an optional label from the Switch styleable attributes and inflates the layout into itself
 * before any child lookup. Every lookup goes through findCachedView, which searches this view's
 * hierarchy and remembers what it finds in viewCache. Both setEnabled and setLabelText choose the
 * label colour from the enabled flag, so the label ends up navy when enabled and grey when
 * disabled, whichever of them runs last.
 */
package com.drarivia.patternlib.hoopla.switch_;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.ui.resources.ColorIds;
import app.ui.resources.Drawables;
import app.ui.resources.LayoutIds;
import generated.app.design.resources.SwitchStyleable;
import app.ui.resources.ViewIds;

import java.util.HashMap;

public final class SwitchToggle extends RelativeLayout {
    /**
     * Maps a view id to the child found for it, and is created on the first lookup rather than in
     * the constructor.
     */
    public HashMap viewCache;

    public SwitchToggle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.e(attributeSet, "attrs");
        String label = null;
        // With a null context no attributes are read, so the label stays null and setLabelText
        // below leaves the TextView untouched.
        TypedArray a = context != null ? context.obtainStyledAttributes(attributeSet, SwitchStyleable.Switch): null;
        if (a != null) {
            label = a.getString(SwitchStyleable.Switch_switchLabel);
        }
        if(a != null) {
            a.recycle();
        }
        inflate(context, LayoutIds.switch_layout, this);
        // Copies this view's current enabled state onto the inner button, but sets neither its
        // drawable nor the label colour.
        SwitchToggle.this.findCachedView(ViewIds.switch_button).setEnabled(isEnabled());

        setLabelText(label);
    }

    /* Looks up a child view by id, caching the result. */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null counts as a miss, so an id that found nothing earlier is searched for
        // again.
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }


    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        findCachedView(ViewIds.switch_button).setEnabled(z);
        // Enabled pairs the navy label with the normal button drawable, and disabled pairs grey
        // with the disabled drawable.
        if (z) {
            //noinspection ConstantConditions
            ((TextView) findCachedView(ViewIds.label)).setTextColor(ContextCompat.getColor(((TextView) findCachedView(ViewIds.label)).getContext(), ColorIds.brand_navy_900));
            findCachedView(ViewIds.switch_button).setBackgroundResource(Drawables.ic_switch_button);
        } else {
            //noinspection ConstantConditions
            ((TextView) findCachedView(ViewIds.label)).setTextColor(ContextCompat.getColor(((TextView) findCachedView(ViewIds.label)).getContext(), ColorIds.neutral_grey_500));
            findCachedView(ViewIds.switch_button).setBackgroundResource(Drawables.ic_switch_button_disabled);
        }
    }

    public final void setLabelText(String str) {
        if (isEnabled()) {
            //noinspection ConstantConditions
            ((TextView) findCachedView(ViewIds.label)).setTextColor(ContextCompat.getColor(((TextView) findCachedView(ViewIds.label)).getContext(), ColorIds.brand_navy_900));
        } else {
            //noinspection ConstantConditions
            ((TextView) findCachedView(ViewIds.label)).setTextColor(ContextCompat.getColor(((TextView) findCachedView(ViewIds.label)).getContext(), ColorIds.neutral_grey_500));
        }
        // Null or empty text skips both calls, so the label keeps its earlier visibility and text,
        // and an earlier label stays shown.
        if (!TextUtils.isEmpty(str)) {
            //noinspection ConstantConditions
            ((TextView) findCachedView(ViewIds.label)).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(ViewIds.label)).setText(str);
        }
    }

    /**
     * The listener goes on the inner ToggleButton, so the CompoundButton passed to its callbacks
     * is that button, not this layout.
     */
    public final void setOnCheckedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        Intrinsics.e(onCheckedChangeListener, "listener");
        ((ToggleButton) findCachedView(ViewIds.switch_button)).setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
