/*
 * Scroll view that fades only at its bottom edge and can be told to stop taking touch gestures,
 * which then pass to its children.
 */
package com.drarivia.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.drarivia.patternlib.CareScrollView

class BottomFadeScrollView : com.drarivia.patternlib.CareScrollView {
    private var mScrollingEnabled = true
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setScrollingEnabled(enabled: Boolean) {
        mScrollingEnabled = enabled
    }

    override fun getTopFadingEdgeStrength(): Float {
        return 0.0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return mScrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    /**
     * When disabled, refusing ACTION_DOWN means the rest of that gesture is not delivered here;
     * other events go straight to the parent class.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            mScrollingEnabled && super.onTouchEvent(ev)
        } else super.onTouchEvent(ev)
    }
}
