/*
 * Draws a horizontal ruler of labelled ticks on a SurfaceView, with a fixed marker at the
 * horizontal centre, and lets the user drag, fling or tap to move the ruler under that marker.
 * Touches go through onTouchEvent into the GestureDetector. onScroll moves scrollOffset, clamps
 * it, snaps the value in updateValue, notifies the listener and redraws through drawFrame. Taps
 * and releases, flings and programmatic changes run ValueAnimators whose update listeners drive
 * scrollOffset. scrollOffset, value and viewWidth are shared by all these paths. viewWidth is zero
 * until onMeasure runs, so setValue and selectValue post a delayed retry until the view is
 * measured.
 */
package com.drarivia.patternlib.hoopla.slider

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import listeners.SliderAnimatorListener
import app.ui.resources.Fonts
import app.ui.resources.StyleableIds
import com.drarivia.patternlib.ValueUpdateListener
import app.ruler.RulerOffsetAnimatorUpdater
import app.ruler.RulerValueAnimatorUpdater
import ruler.RulerValueRunnable
import app.ruler.SliderListener
import kotlin.math.abs
import kotlin.math.roundToInt

class RulerSlider : SurfaceView, GestureDetector.OnGestureListener, SurfaceHolder.Callback {
    private val boldTypeface: Typeface?
    private val typeface: Typeface?


    var minValue = ZERO_VALUE
        set(value) {
            field = value
            rulerLength = tickSpacing / interval.toFloat() * (maxValue - value).toFloat()
        }

    /**
     * Mirrors minValue's setter. Because each bound's setter reads the other, rulerLength is only
     * correct once both have been assigned.
     */
    var maxValue = 0
        set(value) {
            field = value
            rulerLength = tickSpacing / interval.toFloat() * (value - minValue).toFloat()
        }

    /**
     * Value units between two labelled ticks. Everywhere below, tickSpacing / interval is the
     * number of pixels per value unit.
     */
    private var interval = 1
    var prefix = ""
    private var suffix = ""
    internal var value = 0
    /**
     * X position, in view pixels, of the minValue tick. The value under the centre marker is
     * minValue + (viewWidth / 2 - scrollOffset) / (tickSpacing / interval).
     */
    var scrollOffset = 0f
    internal var valueChangedListener: SliderListener? = null
    private val tickSpacing: Float
    private var animator: ValueAnimator
    private var linePaint: Paint
    private var selectedLinePaint: Paint
    private var middleLinePaint: Paint
    private var labelPaint: TextPaint
    private var selectedLabelPaint: TextPaint
    private var backgroundPaint: Paint

    private val textMargin: Float
    private val shortTickHeight: Float
    private val longTickHeight: Float
    private val selectedTickHeight: Float
    private val textSize: Float
    private val selectedTextSize: Float
    private var selectedLineColor: Int

    /**
     * Stays 0 until onMeasure runs. setValue and selectValue test for 0 to decide whether to
     * defer.
     */
    internal var viewWidth = 0f

    private var viewHeight = 0f
    private var gestureDetector: GestureDetector
    /**
     * Pixel distance from the minValue tick to the maxValue tick. onScroll uses it to clamp
     * scrollOffset.
     */
    internal var rulerLength = 0f

    /**
     * Number of gaps between two labelled ticks, filled with short ticks. With 0 or 1, the range 1
     * until divisions is empty, so no short ticks are drawn.
     */
    private val divisions: Int
    private var showBaseLine = false
    /**
     * Set in onDown and compared on ACTION_UP to tell a tap (300 ms or less) from a drag.
     */
    private var downTime: Long = 0

    private var surfaceHolder: SurfaceHolder
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * view. The deferred value runnables run on it.
     */
    private val handler = Handler()
    private var middleLineHeight: Float

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        0
    ) {
        boldTypeface = ResourcesCompat.getFont(context, Fonts.proximanova_bold)
        typeface = ResourcesCompat.getFont(context, Fonts.proximanova)

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attributeSet,
            StyleableIds.RulerSlider
        )
        // Read before minValue and maxValue are known. Its range is only checked when setValue
        // runs at the end of the constructor.
        value =
            typedArray.getInt(StyleableIds.RulerSlider_value, ZERO_VALUE)
        interval = typedArray.getInt(StyleableIds.RulerSlider_interval, 1)
        tickSpacing =
            typedArray.getDimension(StyleableIds.RulerSlider_perWidth, com.bumptech.glide.c_2.dpToPx(context, 5f))
        shortTickHeight =
            typedArray.getDimension(StyleableIds.RulerSlider_shortHeight, com.bumptech.glide.c_2.dpToPx(context, 5f))
        longTickHeight =
            typedArray.getDimension(StyleableIds.RulerSlider_longHeight, com.bumptech.glide.c_2.dpToPx(context, 10f))
        selectedTickHeight =
            typedArray.getDimension(StyleableIds.RulerSlider_selectedHeight, com.bumptech.glide.c_2.dpToPx(context, 15f))
        middleLineHeight =
            typedArray.getDimension(StyleableIds.RulerSlider_middleHeight, com.bumptech.glide.c_2.dpToPx(context, 15f))
        val lineWidth =
            typedArray.getDimension(StyleableIds.RulerSlider_lineWidth, com.bumptech.glide.c_2.dpToPx(context, 1f))
        textSize = typedArray.getDimension(
            StyleableIds.RulerSlider_textSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                context.resources.displayMetrics
            )
        )
        selectedTextSize = typedArray.getDimension(
            StyleableIds.RulerSlider_selectedTextSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18f,
                context.resources.displayMetrics
            )
        )
        textMargin =
            typedArray.getDimension(StyleableIds.RulerSlider_textMargin, com.bumptech.glide.c_2.dpToPx(context, 12f))
        val lineColor =
            typedArray.getColor(StyleableIds.RulerSlider_lineColor, Color.GRAY)
        selectedLineColor =
            typedArray.getColor(StyleableIds.RulerSlider_selectedLineColor, Color.BLUE)
        val middleLineColor =
            typedArray.getColor(StyleableIds.RulerSlider_middleLineColor, Color.RED)
        val textColor =
             typedArray.getColor(StyleableIds.RulerSlider_textColor, Color.GRAY)
        val selectedTextColor =
            typedArray.getColor(StyleableIds.RulerSlider_selectedTextColor, Color.BLUE)
         // minValue is assigned while maxValue is still 0, so rulerLength is briefly based on a
         // wrong span. The maxValue setter recomputes it, and so does the explicit assignment
         // further down.
         minValue = typedArray.getInt(StyleableIds.RulerSlider_minValue, ZERO_VALUE)
         maxValue = typedArray.getInt(StyleableIds.RulerSlider_maxValue, 100)
         divisions =
            typedArray.getInt(StyleableIds.RulerSlider_divisions, ZERO_VALUE)

        showBaseLine =
            typedArray.getBoolean(StyleableIds.RulerSlider_showBaseLine, false)
        prefix =
            typedArray.getString(StyleableIds.RulerSlider_prefix) ?: ""
        suffix =
            typedArray.getString(StyleableIds.RulerSlider_suffix) ?: ""
        // Single-value placeholder, so the isRunning checks in onFling and onScroll always have an
        // animator to query.
        animator = ValueAnimator.ofFloat(0f)
        gestureDetector = GestureDetector(context, this)
        linePaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        selectedLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = selectedLineColor
            strokeWidth = lineWidth
            isAntiAlias = true
        }

        backgroundPaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            color = Color.WHITE
        }

        middleLinePaint = Paint().apply {
            color = middleLineColor
            isAntiAlias = true
            strokeWidth = 0f
            style = Paint.Style.STROKE
        }
        labelPaint = TextPaint().apply {
            textSize = this@RulerSlider.textSize
            this.isAntiAlias = true
            color = textColor
            textAlign = Paint.Align.CENTER
        }

        selectedLabelPaint = TextPaint().apply {
            textSize = this@RulerSlider.selectedTextSize
            this.isAntiAlias = true
            color = selectedTextColor
            textAlign = Paint.Align.CENTER
        }

        // Registering the callback makes surfaceCreated draw the first frame. The translucent
        // format lets the CLEAR fill in drawFrame produce transparent pixels.
        surfaceHolder = holder
        surfaceHolder.addCallback(this)
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT)
        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        rulerLength = tickSpacing / interval.toFloat() * (maxValue - minValue).toFloat()
        middleLinePaint.color = middleLineColor
        middleLinePaint.strokeWidth = 0f


        // At this point viewWidth is 0, so this only posts a delayed RulerValueRunnable. The ruler
        // is positioned later.
        setValue(value)
        typedArray.recycle()
    }

    /**
     * Half the suffix width at the base label size. Labels are shifted left by it so that prefix,
     * number and suffix together sit centred on the tick. For example, a 20 px suffix moves the
     * label 10 px left.
     */
    private fun getSuffixWidthDisplacement(): Float {
        if (suffix.isEmpty()) {
            return 0f
        }
        return labelPaint.measureText(suffix) / 2
    }

    // Snaps the value under the centre line to the nearest interval step.
    fun updateValue() {
        // Example: viewWidth 400, scrollOffset 100, tickSpacing 10, interval 5 gives 2 px per
        // unit, so the centre reads minValue + (200 - 100) / 2 = minValue + 50.
        val currentValue =
            minValue + (viewWidth / 2 - scrollOffset) / (tickSpacing / interval)
        // toInt truncates, then integer division rounds down to a multiple of interval for
        // non-negative values. For example, 53.4 becomes 53, then 50.
        val nearestValue =
            currentValue.toInt() / this.interval * this.interval

        // The remainder against half a step decides rounding. With 53.4 the remainder 3.4 is at
        // least 2.5, so value becomes 55. Haptic feedback fires only when value actually changes,
        // so a drag within one step does not buzz on every event.
        if (currentValue - nearestValue >= interval / 2f) {
            if (value != nearestValue + interval) {
                value = nearestValue + interval
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        } else {
            if (value != nearestValue) {
                value = nearestValue
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }

        // Exposes the bare number, without prefix or suffix, for accessibility.
        contentDescription = value.toString()
    }

    /**
     * Locks the same monitor as the synchronized block in drawRuler. The lock is reentrant, so the
     * nested use does not block.
     */
    @Synchronized
    fun drawFrame() {
        try {
            // Skips drawing while no surface exists, such as before surfaceCreated. lockCanvas may
            // still return null, which the next check handles.
            if (!surfaceHolder.surface.isValid) return
            val canvas = surfaceHolder.lockCanvas()
            if (canvas != null) {
                // Clears the previous frame before the full redraw, because drawRuler paints every
                // element again each time.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                drawRuler(canvas)
                surfaceHolder.unlockCanvasAndPost(canvas)
            }
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun drawRuler(canvas: Canvas) {
        synchronized(this)
        {
            // Fills the whole view white first, so every tick and label sits on an opaque
            // background.
            canvas.drawRect(0f, 0f, viewWidth, viewHeight, backgroundPaint)
            if (showBaseLine) {
                canvas.drawLine(
                    scrollOffset,
                    viewHeight,
                    scrollOffset + rulerLength,
                    viewHeight,
                    linePaint
                )
            }
            // Steps from minValue by interval while the tick is at most maxValue. If the span is
            // not a multiple of interval, the last tick lands below maxValue.
            var tick = minValue.toFloat()
            while (tick <= maxValue) {
                val x = scrollOffset + tickSpacing / interval * (tick - minValue)
                // Ticks within one tickSpacing of the centre grow. scale is 1 at the centre and 0
                // at one tickSpacing away. Example: spacing 10 and distance 4 give scale 0.6, so
                // height = longTickHeight + 0.6 * (selectedTickHeight - longTickHeight).
                if (abs(x - viewWidth / 2) < tickSpacing) {
                    val scale = (tickSpacing - abs(x - viewWidth / 2)) / tickSpacing

                    val height =
                        (longTickHeight + (selectedTickHeight - longTickHeight) * scale)
                    val textSize = this.textSize + (selectedTextSize - this.textSize) * scale
                    // Copies the shared paints and sets the interpolated size on each copy.
                    // labelPaint and selectedLabelPaint keep their base sizes for ticks farther
                    // out.
                    val largeTextPaint = Paint(selectedLabelPaint).apply {
                        this.textSize = textSize
                        typeface = boldTypeface
                    }
                    val textPaint = Paint(labelPaint).apply {
                        this.textSize = textSize
                        typeface = this@RulerSlider.typeface
                    }


                    // Only the tick equal to value gets the selected colours and bold face. Other
                    // nearby ticks are enlarged but keep the base colours.
                    if (tick == value.toFloat()) {
                        canvas.drawLine(
                            x,
                            viewHeight,
                            x,
                            viewHeight - height,
                            selectedLinePaint
                        )
                        val text = prefix + tick.toInt()
                        canvas.drawText(
                            text,
                            x - getSuffixWidthDisplacement(),
                            viewHeight - selectedTickHeight - textMargin,
                            largeTextPaint
                        )
                        drawSuffix(
                            canvas,
                            x - getSuffixWidthDisplacement(),
                            largeTextPaint,
                            viewHeight - selectedTickHeight - textMargin,
                            text
                        )


                    } else {
                        canvas.drawLine(
                            x,
                            viewHeight,
                            x,
                            viewHeight - height,
                            linePaint
                        )
                        val text = prefix + tick.toInt()
                        canvas.drawText(
                            text,
                            x - getSuffixWidthDisplacement(),
                            viewHeight - selectedTickHeight - textMargin,
                            textPaint
                        )
                        drawSuffix(
                            canvas,
                            x - getSuffixWidthDisplacement(),
                            textPaint,
                            viewHeight - selectedTickHeight - textMargin,
                            text
                        )

                    }
                } else {
                    canvas.drawLine(
                        x,
                        viewHeight,
                        x,
                        viewHeight - longTickHeight,
                        linePaint
                    )

                    val text = prefix + tick.toInt()
                    canvas.drawText(
                        text,
                        x - getSuffixWidthDisplacement(),
                        viewHeight - selectedTickHeight - textMargin,
                        labelPaint
                    )
                    drawSuffix(
                        canvas,
                        x - getSuffixWidthDisplacement(),
                        labelPaint,
                        viewHeight - selectedTickHeight - textMargin,
                        text
                    )

                }
                // Short ticks fill the gap to the previous labelled tick, so the first tick, which
                // has no predecessor, skips them. Example: tickSpacing 10 and divisions 5 place
                // them 2, 4, 6 and 8 px to its left.
                if (tick != minValue.toFloat()) {
                    for (j in 1 until divisions) {
                        val subTitle = x - tickSpacing / divisions * j
                        canvas.drawLine(
                            subTitle,
                            viewHeight,
                            subTitle,
                            viewHeight - shortTickHeight,
                            linePaint
                        )
                    }
                }
                tick += interval
            }
            // Drawn last so the marker sits on top of the ticks. Stroke width 0 draws a hairline.
            canvas.drawLine(
                viewWidth / 2,
                0f,
                viewWidth / 2,
                middleLineHeight,
                middleLinePaint
            )
        }
    }

    // Draws the suffix right after the label, always at the base text size.
    private fun drawSuffix(
        canvas: Canvas,
        x: Float,
        labelPaint: Paint,
        y: Float,
        textWithPrefix: String
    ) {
        if (!suffix.isNullOrEmpty()) {
            val suffixPaint = TextPaint(labelPaint).apply {
                textSize = this@RulerSlider.textSize
            }
            // x is the label's centre. Adding half the label width reaches its right edge, and
            // adding half the suffix width lets the centre-aligned suffix, inherited from the
            // copied paint, start exactly at that edge.
            val suffixPosition =
                x + labelPaint.measureText(textWithPrefix) / 2 + suffixPaint.measureText(
                    suffix
                ) / 2
            val suffixWithSpace = android.support.v4.media.b_2.v(" ", suffix)
            canvas.drawText(suffixWithSpace, suffixPosition, y, suffixPaint)
        }
    }

    /**
     * Values outside minValue to maxValue are ignored and nothing animates. The per-frame work and
     * the notify flag are handled by RulerValueAnimatorUpdater.
     */
    internal fun animateToValue(endValue: Int, notifyValueChanged: Boolean) {
        if (endValue >= minValue && endValue <= maxValue) {
            val startValue: Float = scrollOffset
            // This is how far the target tick currently sits from the centre, and the animation
            // moves scrollOffset back by that amount. Example: minValue 0, 2 px per unit, endValue
            // 50, scrollOffset 100, width 400 gives 100 + 100 - 200 = 0, so the ruler is already
            // in place.
            val endScrollOffset =
                (endValue - minValue) * tickSpacing / interval + startValue - viewWidth / 2
            animator = ValueAnimator.ofFloat(startValue, startValue - endScrollOffset)
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 300
            animator.addUpdateListener(
                RulerValueAnimatorUpdater(this, notifyValueChanged)
            )

            animator.start()
        }
    }

    /**
     * Out-of-range values are dropped. Otherwise value is assigned right away, even when the
     * animation is deferred by 500 ms because the view is not yet measured.
     */
    fun selectValue(value: Int) {

        if (value > maxValue || value < minValue) return

        if (viewWidth == 0f) {
            handler.postDelayed(
                RulerValueRunnable(this, value, 1),
                500L
            )
        } else {
            animateToValue(value, false)
        }
        this.value = value
    }

    override fun onDown(e: MotionEvent): Boolean {
        downTime = System.currentTimeMillis()
        // Returning true keeps the GestureDetector delivering scroll and fling callbacks for this
        // gesture.
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Also cancels the snap animation that onTouchEvent starts on ACTION_UP. That animation
        // begins before the detector reports the fling on the same event.
        if (animator.isRunning) {
            animator.cancel()
        }
        // A null first event gives a delta of 0, so the fling moves nothing.
        val deltaX = if (e1 != null) e1.x - e2.x else 0.0f

        // The target scales the drag distance by speed. Example: deltaX 100 at 4000 px/s gives 100
        // * 2 = 200. The updater receives the offset from when the fling starts.
        animator = ValueAnimator.ofFloat(
            deltaX * abs (velocityX / 2000)
        )

        animator.duration = 500L
        animator.interpolator = DecelerateInterpolator()

        animator.addUpdateListener(
            RulerOffsetAnimatorUpdater(this, scrollOffset)
        )

        animator.addListener(
            SliderAnimatorListener(
                this,
                5
            )
        )
        animator.start()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // When a drag is mostly horizontal, the view stops the parent from intercepting it, so an
        // enclosing scroller does not take the gesture.
        if (kotlin.math.abs(distanceX) > kotlin.math.abs(distanceY)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (animator.isRunning) animator.cancel()
        // distanceX is the previous x minus the current x, so subtracting it makes the ruler
        // follow the finger.
        scrollOffset -= distanceX
        // Clamps so the centre stays between the minValue and maxValue ticks. Example: width 400
        // and rulerLength 200 keep scrollOffset within 0 to 200.
        if (scrollOffset >= viewWidth / 2) {
            scrollOffset = viewWidth / 2
        }
        if (scrollOffset <= viewWidth / 2 - rulerLength) {
            scrollOffset = viewWidth / 2 - rulerLength
        }

        updateValue()
        // The listener is told the value on every scroll event, even when it has not changed.
        if (valueChangedListener != null) {
            val attributeValueChange = valueChangedListener as SliderListener
            attributeValueChange.updateAttribute(value)
        }

        drawFrame()
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Paints the first frame. After that, frames are drawn only when drawFrame is called
        // again.
        drawFrame()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // On release, a short press jumps to the value under the finger. Example: x 300,
        // scrollOffset 100, 2 px per unit, minValue 0 gives 100. A longer press re-centres the
        // current value. Both notify the listener.
        if (event.action == MotionEvent.ACTION_UP) {
            if (System.currentTimeMillis() - downTime <= 300L) {
                val position = event.x
                val value =
                    minValue + (position - scrollOffset) / (tickSpacing / interval)
                animateToValue(value.roundToInt(), true)
            } else {
                animateToValue(this.value, true)
            }
            // Hands touch interception back to the parent once the finger lifts.
            this.parent.requestDisallowInterceptTouchEvent(false)
        }
        // The detector still sees ACTION_UP, so a fling it reports replaces the animation started
        // above.
        return gestureDetector.onTouchEvent(event)
    }


    fun setOnValueChangedListener(mOnValueChangedListener: SliderListener) {
        valueChangedListener = mOnValueChangedListener
    }


    /**
     * Set the selected line color
     */
    fun setSelectedLineColor(@ColorInt color: Int) {
        // Updates the paint right away. The new colour shows on the next drawn frame.
        selectedLineColor = color
        selectedLinePaint.color = selectedLineColor
    }

    fun setValue(value: Int) {
        if (value < minValue || value > maxValue) return
        // Before measurement there is no centre to align with, so this retries through
        // RulerValueRunnable after 300 ms.
        if (viewWidth == 0f) {
            handler.postDelayed(
                RulerValueRunnable(this, value, 0),
                300L
            )
            return
        }
        val startValue: Float = scrollOffset
        // This simplifies to viewWidth / 2 - (tickSpacing / interval) * (value - minValue), the
        // offset that centres value. Example: width 400, 2 px per unit, value 50, minValue 0 gives
        // 100.
        val offset =
            startValue - (tickSpacing / interval * (value - minValue) + startValue - viewWidth / 2)
        animator = ValueAnimator.ofFloat(startValue, offset)
        // A zero duration makes the ruler jump to the target instead of sliding.
        animator.duration = 0
        animator.addUpdateListener(
            ValueUpdateListener(
                1,
                this
            )
        )
        animator.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // The first measure places the minValue tick under the centre marker.
        if (scrollOffset == 0f) {
            scrollOffset = viewWidth / 2
        }
    }


    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.getSuperState())
        // scrollOffset is not saved. It is rebuilt from the restored value by setValue, which
        // defers if the view is not measured yet.
        value = savedState.savedValue
        setValue(value)
    }

    override fun onSaveInstanceState(): Parcelable {
        // Only value is persisted, on top of the superclass state.
        val savedState = super.onSaveInstanceState()?.let { SavedState(it) }
        savedState?.savedValue = value
        return savedState!!
    }

    companion object {
        /**
         * Default for value, minValue and divisions when the attribute is absent.
         */
        internal const val ZERO_VALUE = 0
    }


    /**
     * Carries the selected value across state save and restore.
     */
    class SavedState : BaseSavedState {
        @JvmField
        var savedValue = 0

        constructor(parcel: Parcel) : super(parcel)

        constructor(parcelable: Parcelable?) : super(parcelable) {}

        /**
         * savedValue is written after the superclass state, so any reader must take it in that
         * order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(savedValue)
        }

        companion object {

            /**
             * The Parcelable contract requires this field. Instances are built by
             * RulerSliderStateCreator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = RulerSliderStateCreator()
        }
    }
}
