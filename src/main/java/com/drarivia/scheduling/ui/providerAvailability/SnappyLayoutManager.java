/*
 * A linear layout manager that decides where a fling should settle. computeSnapPosition turns a
 * velocity, an item size and the current position into an adapter position. It uses either a
 * physics-style fling distance or, when pageStep is set, a move of one item or one page, and then
 * clamps the result to the item range. snapPositions can stop a forward page jump early. The
 * recycler view calls this from its fling and reports the result to snapListener.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.z0_2;

import availability.SnappyLayout;

import java.util.Iterator;
import java.util.List;

public class SnappyLayoutManager extends LinearLayoutManager implements SnappyLayout {
    public Context context;
    public List<Integer> snapPositions;
    public static final float FLING_DECELERATION_RATE = (float) (Math.log(0.78d) / Math.log(0.9d));
    public static final double INFLECTION_POINT = 0.84d;
    public double physicalCoefficient;
    /**
     * Number of items moved by a fast fling. A value of 0 or less selects the physics distance
     * instead.
     */
    public int pageStep;

    public SnappyLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new z0_2(this, recyclerView.getContext(), 2);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public final int computeSnapPosition(int velocity, int itemSize, int currentPosition) {
        // sqrt(velocity * velocity) equals |velocity|. The log and exp below give a distance that
        // grows faster than linearly with speed, because the exponent rate / (rate - 1) exceeds 1,
        // and a velocity of 0 gives a distance of 0.
        double log = Math.log(Math.abs(Math.sqrt(velocity * velocity)) * 0.3499999940395355d / (ViewConfiguration.getScrollFriction() * this.physicalCoefficient));
        float rate = FLING_DECELERATION_RATE;
        // Distance a free fling would travel along the platform's deceleration curve
        double distance = Math.exp((rate / (rate - 1.0d)) * log) * (ViewConfiguration.getScrollFriction() * this.physicalCoefficient);
        int speed = Math.abs(velocity);
        double size = itemSize;
        int step = this.pageStep;
        boolean paged = false;
        int target;
        if (step > 0) {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(this.context);
            // As an example, take pageStep 7, itemSize 100, currentPosition 10 and a maximum fling
            // velocity of 8000. A velocity of 5000 exceeds 8000 / 20 = 400, so it pages: distance
            // is 700 and target becomes 17 before the snap check.
            if (speed > viewConfiguration.getScaledMaximumFlingVelocity() / 20 && speed <= viewConfiguration.getScaledMaximumFlingVelocity()) {
                // Fast fling: jump a whole page
                distance = itemSize * step;
                if (velocity <= 0) {
                    distance = -distance;
                }
                paged = true;
                target = -1;
            } else if (speed > viewConfiguration.getScaledMinimumFlingVelocity() && speed <= viewConfiguration.getScaledMaximumFlingVelocity() / 20) {
                if (velocity <= 0) {
                    distance = -size;
                } else {
                    distance = size;
                }
                target = -1;
            } else if (speed <= 0) {
                target = currentPosition;
                distance = size;
            } else {
                // Speeds at or below the minimum fling velocity, or above the maximum, also move
                // exactly one item.
                if (velocity <= 0) {
                    distance = -size;
                } else {
                    distance = size;
                }
                target = -1;
            }
        } else {
            if (velocity <= 0) {
                distance = -distance;
            }
            target = -1;
        }
        // For example, distance -100 with size 100 floors to -1, one item back from
        // currentPosition.
        if (target == -1) {
            if (velocity < 0) {
                // Backward targets are clamped at 0; forward targets are clamped to the last item.
                target = (int) Math.max(Math.floor(distance / size) + currentPosition, 0.0d);
            } else {
                target = (int) Math.min(currentPosition + Math.floor(distance / size), Math.max(getItemCount() - 1, 0));
            }
        }
        // A forward page jump stops at the first snap position it reaches
        if (currentPosition < target && paged) {
            // snapPositions must be non-null on a forward page jump. Entries are checked in list
            // order, and the first one past currentPosition and no further than target + 1 wins.
            // With target 17 and snapPositions [14, 21], the result is 14.
            Iterator<Integer> it = this.snapPositions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int intValue = it.next().intValue();
                if (currentPosition < intValue && intValue <= target + 1) {
                    target = intValue;
                    break;
                }
            }
        }
        return target;
    }

    /** A vertical manager for context; the calendar turns it horizontal. */
    public SnappyLayoutManager(Context context) {
        super(context);
        this.context = context;
        // density * 160 is the screen dpi, so the coefficient, and with it the fling distance,
        // scales with pixel density.
        this.physicalCoefficient = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }

    /** Hears the position a swipe settles on. */
    public interface SnapListener {
        void onSnap(int position);
    }

    public SnapListener snapListener;
}
