package com.drarivia.member.view.profile

import android.view.MotionEvent
import android.view.View

/**
 * Consumes every touch event it receives.
 */
class ConsumeTouchListener : View.OnTouchListener {
    /**
     * Returning true marks the event handled, so views beneath never receive it.
     */
    override fun onTouch(v: View, event: MotionEvent) = true
}
