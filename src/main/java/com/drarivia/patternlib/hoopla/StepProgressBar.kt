/*
 * Draws a centered row of step markers: each step is a circle except the current one, a wider
 * rounded bar, and moving a step animates width from the old step to the new one. Sizes, colors,
 * step count and starting index come from styled attributes read once in init. stepForward and
 * stepBack change currentValue, settle any running animation, then animateProgress grows remaining
 * from 0 to selectedDashWidth - unselectedDotSize over 100 ms, redrawing each frame. onDraw widens
 * the current step by remaining and shrinks lastIndex by the same amount, so their combined width
 * stays fixed during the transition.
 */
package com.drarivia.patternlib.hoopla

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.ui.resources.StyleableIds

class StepProgressBar(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : View(context, attrs, 0) {

    private var inactiveDotColor: Int
    private var activeDotColor: Int
    private val unselectedDotSize: Float
    private val selectedDashWidth: Float
    private val spacing: Float
    private var maximumDots: Int
    private var currentValue: Int
    private var paint: Paint = Paint()
    /**
     * Index that was current before the last step; onDraw shrinks it while the animation runs, and
     * it equals currentValue once the animation ends or a new step cancels it.
     */
    private var lastIndex: Int
    /**
     * Extra width, beyond one dot, of the current step: 0 when an animation starts and
     * selectedDashWidth - unselectedDotSize (20 px with the defaults 40 and 20) when settled.
     */
    private var remaining: Float
    /**
     * Starts as an unstarted placeholder so the steppers can check isRunning before the first
     * animation.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f)

    val getCurrentValue: Int
        get() = currentValue

    fun getMaximumDots(): Int = maximumDots

    /**
     * Resolves the attributes defined for this view.
     *
     * @param context the context for resolving attributes.
     * @param attrs   the AttributeSet for resolving attributes.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableIds.StepProgressBar, 0, 0)
        try {
            inactiveDotColor =
                typedArray.getInt(StyleableIds.StepProgressBar_inactiveDotColor, defaultValue)
            activeDotColor = typedArray.getInt(StyleableIds.StepProgressBar_activeDotColor, defaultValue)
            unselectedDotSize = typedArray.getDimensionPixelSize(
                StyleableIds.StepProgressBar_unselectedDotSize,
                20
            ).toFloat()
            selectedDashWidth = typedArray.getDimensionPixelSize(
                StyleableIds.StepProgressBar_selectedDashWidth,
                40
            ).toFloat()
            spacing = typedArray.getDimensionPixelSize(StyleableIds.StepProgressBar_spacing, 15)
                .toFloat()
            maximumDots = typedArray.getInt(StyleableIds.StepProgressBar_numberDots, 5)
            currentValue = typedArray.getInt(StyleableIds.StepProgressBar_activeDotIndex, 0)
        } finally {
            typedArray.recycle()
        }
        // No step is shrinking at first, and remaining starts full so the initial current step is
        // drawn at selectedDashWidth.
        lastIndex = currentValue
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        remaining = selectedDashWidth - unselectedDotSize
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    fun animateProgress() {
        // A new animator is built per step; its end listener settles the step by moving lastIndex
        // to currentValue and fixing remaining at full width.
        animator = ValueAnimator.ofFloat(0f, selectedDashWidth - unselectedDotSize)
        animator.apply {
            this.duration = 100
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                remaining = animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    lastIndex = currentValue
                    remaining = selectedDashWidth - unselectedDotSize
                }
            })
        }.start()
    }

    fun stepForward() {
        // Already on the last step (index maximumDots - 1): nothing changes and no animation
        // starts.
        if (currentValue == maximumDots - 1) {
            return
        }
        // Settling the running animation first makes the step that was current, not an earlier
        // one, the one that shrinks next.
        if (animator.isRunning) {
            animator.cancel()
            lastIndex = currentValue
            remaining = selectedDashWidth - unselectedDotSize
        }
        currentValue++
        animateProgress()
    }

    fun stepBack() {
        if (currentValue == 0) {
            return
        }
        if (animator.isRunning) {
            animator.cancel()
            lastIndex = currentValue
            remaining = selectedDashWidth - unselectedDotSize
        }
        currentValue--
        animateProgress()
    }

    /**
     * Draws the contents of StepProgressBar
     *
     * @param canvas the canvas on which the view is drawn
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Row width is maximumDots - 1 dots each followed by spacing, plus one dash; the defaults
        // (20, 40, 15, 5 dots) give 4 * 35 + 40 = 180 px, so on a 1080 px view drawing starts at x
        // = 450.
        val totalSize = (unselectedDotSize + spacing) * (maximumDots - 1) +
                (selectedDashWidth + spacing) - spacing
        // Left edge of the next item, kept as Int, so fractional widths are truncated at each
        // step.
        var tempWidth = ((width - totalSize) / 2).toInt()

        for (i in 0 until maximumDots) {
            when (i) {
                // The current index is matched before lastIndex, so when both are equal only the
                // current bar is drawn.
                currentValue -> {
                    paint.color = activeDotColor
                    val rect = RectF(
                        tempWidth.toFloat(),
                        unselectedDotSize + paddingTop,
                        (tempWidth + unselectedDotSize + remaining),
                        paddingTop.toFloat()
                    )
                    canvas.drawRoundRect(rect, 10f, 10f, paint)
                    tempWidth = (tempWidth + unselectedDotSize + remaining + spacing).toInt()
                }
                (lastIndex) -> {
                    // Previous step in the inactive color, width selectedDashWidth - remaining: a
                    // full dash when the animation starts, one dot wide when settled.
                    paint.color = inactiveDotColor
                    val rect = RectF(
                        tempWidth.toFloat(),
                        unselectedDotSize + paddingTop,
                        (tempWidth + selectedDashWidth - remaining),
                        paddingTop.toFloat()
                    )
                    canvas.drawRoundRect(rect, 10f, 10f, paint)
                    tempWidth = (tempWidth + selectedDashWidth - remaining + spacing).toInt()
                }
                else -> {
                    paint.color = inactiveDotColor
                    canvas.drawCircle(
                        tempWidth + unselectedDotSize / 2,
                        paddingTop + unselectedDotSize / 2,
                        unselectedDotSize / 2,
                        paint
                    )
                    tempWidth += (unselectedDotSize + spacing).toInt()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height fits one dot plus vertical padding; the default 20 px dot with no padding gives
        // 20 px.
        setMeasuredDimension(
            widthMeasureSpec,
            paddingTop + unselectedDotSize.toInt() + paddingBottom
        )
    }

    fun setActiveColor(color: Int) {
        activeDotColor = color
        invalidate()
    }

    fun setCurrentValue(current: Int) {
        // Takes a 1-based step number: passing 1 selects index 0; the value is not range-checked
        // and no animation runs.
        currentValue = current - 1
        invalidate()
    }

    fun setGetCurrentValue(current: Int) {
        if (current >= maximumDots || current < 0) {
            throw IndexOutOfBoundsException("Progress bar out of bounds!")
        } else {
            currentValue = current
            invalidate()
        }
    }

    fun setInactiveColor(color: Int) {
        inactiveDotColor = color
        invalidate()
    }

    fun setMaximumDots(maximum: Int) {
        if (maximum < 0) {
            throw IndexOutOfBoundsException("Progress bar out of bounds!")
        } else {
            // If the current index falls outside the new count, currentValue becomes -1, which
            // matches no index, so no step is drawn as current; e.g. current 4 with maximum 3
            // gives -1.
            if (maximum <= currentValue) {
                currentValue = -1
            }
            maximumDots = maximum
            invalidate()
        }
    }

    companion object {
        const val defaultValue = 0
    }


    /** The width the animated step still has to grow, as the progress animation sets it. */
    var remainingWidth: Float
        get() = remaining
        set(value) {
            remaining = value
        }
}
