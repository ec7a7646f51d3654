/*
 * Draws a typing indicator of three small dots that bounce in a wave. animateDots rebuilds the
 * dots and their animators from scratch. It runs at construction and again whenever the window
 * becomes visible. Each dot gets its own up-then-down animator set, and a coroutine in the host
 * LifecycleOwner's scope starts the sets one after another, so the context must itself be a
 * LifecycleOwner.
 */
package com.drarivia.android.messaging.presentation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import animation.AnimationCallback
import com.drarivia.patternlib.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.FeatureFlagHolder

class BouncingDotsView(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        animateDots()
    }

    fun animateDots() {
        // Clearing first stops repeated calls from piling up more than three dots.
        removeAllViews()
        repeat(3) {
            val dot = View(context).apply {
                setBackgroundResource(R.drawable.typing_indicator_drawable)
            }
            LinearLayout.LayoutParams(
                FeatureFlagHolder.dpToPx(dot.context, 5f).toInt(),
                FeatureFlagHolder.dpToPx(dot.context, 5f).toInt()
            ).apply {
                marginStart = FeatureFlagHolder.dpToPx(dot.context, 3f).toInt()
                marginEnd = FeatureFlagHolder.dpToPx(dot.context, 3f).toInt()
                topMargin = FeatureFlagHolder.dpToPx(dot.context, 30f).toInt()
                addView(dot, this)
            }
        }

        // children is a lazy sequence; toList builds every animator set once, here, before the
        // coroutine walks them.
        val animations = children.map { dot ->
            val originalY = dot.y
            val translateUpY = originalY - FeatureFlagHolder.dpToPx(context, 10f)
            val animateUp =
                ObjectAnimator.ofFloat(dot, "translationY", originalY, translateUpY)
            val animateDown =
                ObjectAnimator.ofFloat(dot, "translationY", translateUpY, originalY)
            AnimatorSet().apply {
                // AnimatorSet applies this duration to each child, so one bounce takes 500 ms up
                // plus 500 ms down.
                duration = 500
                playSequentially(animateUp, animateDown)
                addListener(AnimationCallback(this, 0))
            }
        }.toList()

        // Any failed cast is rethrown as a ClassCastException whose message names the requirement.
        val owner = try {
            context as LifecycleOwner
        } catch (e: Exception) {
            throw ClassCastException("BouncingDotsView's context has to be a LifecycleOwner")
        }

        // Starts the dots one after another so they bounce in a wave.
        owner.lifecycleScope.launch {
            for (animation in animations) {
                animation.start()
                delay(100)
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        when (visibility) {
            View.VISIBLE -> animateDots()
        }

    }
}
