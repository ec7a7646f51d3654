/*
 * A scroll view that reports every scroll change to two listener lists. Entries in listeners are
 * only told that scrolling happened, while entries in scrollListeners receive the new left and top
 * offsets.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;

import androidx.core.widget.NestedScrollView;

import availability.ScrollCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class ObservableScrollView extends NestedScrollView {
    public final ArrayList<ScrollCallback> listeners;

    public ObservableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.listeners = new ArrayList<>();
    }

    @Override
    public final int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public final boolean onDragEvent(DragEvent dragEvent) {
        dragEvent.getY();
        return super.onDragEvent(dragEvent);
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        Iterator<ScrollCallback> it = this.listeners.iterator();
        // Each entry is cast to OneTimeAvailabilityCalendarFragment before the call, so only such
        // fragments can be placed in this list.
        while (it.hasNext()) {
            ((OneTimeAvailabilityCalendarFragment) it.next()).onScrollChanged();
        }
        // Iterating over a copy lets a listener add or remove listeners while dispatch is under
        // way.
        for (ScrollChangeListener listener : new ArrayList<>(this.scrollListeners)) {
            listener.onScrollChanged(scrollX, scrollY);
        }
    }

    /** Hears the new scroll position (left and top). */
    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t);
    }

    public final ArrayList<ScrollChangeListener> scrollListeners = new ArrayList<>();
}
