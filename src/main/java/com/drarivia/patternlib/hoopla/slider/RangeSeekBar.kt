/*
 * A custom view draws a horizontal track with up to two draggable thumbs that select a sub-range
 * of an integer range. Construction reads styled attributes into colors, thicknesses, drawables,
 * offsets, the range bounds and the initial thumb values. onDraw maps thumb values linearly to x
 * positions between the side insets, and onTouchEvent maps the touch x back to a value. A press
 * either grabs a thumb within touchRadius of its center or, between the thumbs, starts dragging
 * the whole selection; normalizeThumbs swaps the thumbs when they cross. After a handled event
 * whose values differ from the last reported ones, the listener's text, present value and ghost
 * margins are updated.
 */
package com.drarivia.patternlib.hoopla.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import app.ui.resources.ColorIds
import c9.RecordingTimer as DimenResources
import app.ui.resources.Drawables
import app.ui.resources.StyleableIds

import listeners.RangeSeekBarListener

import kotlin.math.max
import kotlin.math.min

class RangeSeekBar(context: Context, attr: AttributeSet?) :
    View(context, attr, 0) {

    /**
     * Shared by both track lines in onDraw, which resets stroke width, color and cap before each
     * line; init sets the style to STROKE so drawLine uses the stroke width.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Top of the value range; moves and setMaxThumbValue clamp thumb values to it.
     */
    private var maxRangeValue: Int = 0

    /**
     * Bottom of the value range, never below 0 because setMinRange clamps it.
     */
    private var minRangeValue: Int = 0

    /**
     * Read once in init. When true the min thumb is neither drawn nor hit-tested, and range drags
     * pin minThumbValue to minRangeValue.
     */
    private val onlyMaxThumb: Boolean

    /**
     * Stroke width in pixels of the full background track line.
     */
    var trackThickness: Int = 0

    /**
     * The trackSelected fields style the segment between the thumbs, and each RoundedCaps flag
     * chooses round over square stroke caps for its line.
     */
    var trackColor: Int = 0
    var trackSelectedThickness: Int = 0
    var trackSelectedColor: Int = 0
    var trackRoundedCaps = false
    var trackSelectedRoundedCaps = false

    /**
     * Radius in pixels around each thumb's center within which ACTION_DOWN grabs it; it is also
     * the half-height of the band between the thumbs that starts a range drag.
     */
    var touchRadius = 0

    /**
     * Inset in pixels added to the view's left and right padding at each end of the track;
     * onMeasure also adds it once to the thumb height.
     */
    var sidePadding: Int = 0

    /**
     * Pixel shifts applied to the drawn thumbs and to their reported centers; touch hit areas use
     * the unshifted track positions.
     */
    var minThumbOffset: Point
    var maxThumbOffset: Point

    /**
     * Current selected values; after each change normalizeThumbs swaps them so min does not end up
     * above max.
     */
    private var minThumbValue = 0
    private var maxThumbValue = 0

    /**
     * Their intrinsic sizes set the measured height, the vertical centering and the half-width
     * corrections in onDraw.
     */
    var minThumbDrawable: Drawable
    var maxThumbDrawable: Drawable

    /**
     * Holds minThumbFlag, maxThumbFlag, or 0 when no thumb is held; ACTION_UP resets it to 0.
     */
    private var pressedThumb = 0

    /**
     * True while a press that started between the thumbs moves both values together.
     */
    private var draggingRange = false

    /**
     * During a range drag this holds the track value at the previous event, so each move shifts
     * both thumbs by the change since then. A thumb press stores the distance from the thumb's
     * value, but thumb moves set the value to the touch value directly.
     */
    private var dragOffset = 0

    /**
     * Also resets both thumbs to span the whole range, so minRangeValue should be set first; with
     * min 1 and max 100 the thumbs become 1 and 100.
     */
    fun setMaxRange(maxRange: Int) {
        maxRangeValue = maxRange
        minThumbValue = minRangeValue
        maxThumbValue = maxRange
    }

    /**
     * Negative minimums become 0; thumb values are left unchanged.
     */
    fun setMinRange(minRange: Int) {
        minRangeValue = max(minRange, 0)
    }

    /**
     * Captured while minThumbValue and maxThumbValue are still 0, before init runs; init copies
     * them again once the initial thumb values are set, and so do the thumb setters.
     */
    private var lastMinThumbValue = minThumbValue

    /**
     * Compared with the current values in onTouchEvent to decide whether to notify the listener.
     */
    private var lastMaxThumbValue = maxThumbValue

    /**
     * Thumb centers in view pixels, recomputed by getThumbCenter on every draw, so they stay (0,0)
     * until the first draw.
     */
    var minThumbCoordinates : Pair<Int, Int> = Pair(0,0)

    var maxThumbCoordinates : Pair<Int, Int> = Pair(0,0)

    /**
     * onTouchEvent casts this to RangeSeekBarListener and reads its selector, valueText,
     * rangeSeekBar and notified flag.
     */
    var seekBarChangeListener: RangeSeekBarListener? = null

    fun getMinRange(): Int {
        return minRangeValue
    }

    fun getMaxRange(): Int {
        return maxRangeValue
    }

    /**
     * Negative values become 0, but the value is not clamped to the range. If it passes
     * maxThumbValue the thumbs swap. The last-reported values are synced so the next touch does
     * not treat this change as new.
     */
    fun setMinThumbValue(value: Int) {
        minThumbValue = max(value, 0)
        normalizeThumbs(minThumbFlag)
        lastMinThumbValue = minThumbValue
        lastMaxThumbValue = maxThumbValue
        invalidate()
    }

    fun getMinThumbValue(): Int {
        return minThumbValue
    }

    /**
     * Values above maxRangeValue are capped. If the result is at or below minThumbValue the thumbs
     * swap; with min 30, a call with 20 leaves min 20 and max 30.
     */
    fun setMaxThumbValue(value: Int) {
        maxThumbValue = min(value, maxRangeValue)
        normalizeThumbs(maxThumbFlag)
        lastMinThumbValue = minThumbValue
        lastMaxThumbValue = maxThumbValue
        invalidate()
    }

    fun getMaxThumbValue(): Int {
        return maxThumbValue
    }

    /**
     * leftPos is the thumb's left edge. The drawable keeps its intrinsic size, is centered
     * vertically in the view, and is then shifted by offset.
     */
    private fun drawThumb(drawable: Drawable, canvas: Canvas, leftPos: Int, offset: Point) {
        val left = leftPos + offset.x
        val top = ((height - drawable.intrinsicHeight) / 2 ) + offset.y
        val right = drawable.intrinsicWidth + left
        val bottom = top + drawable.intrinsicHeight
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }

    /**
     * Repeats drawThumb's bounds math and returns the center as (x, y). A 40x40 drawable at left
     * 100 with offset (-20, 0) in a 60-high view gives x 80+20=100 and y 10+20=30.
     */
    private fun getThumbCenter(drawable: Drawable, left: Int, offset: Point): Pair<Int, Int> {
        val leftCenter = left + offset.x
        val topCenter = ((height - drawable.intrinsicHeight) / 2 ) + offset.y
        val rightCenter = (drawable.intrinsicWidth / 2) + leftCenter
        val bottomCenter = topCenter + (drawable.intrinsicHeight / 2)
        return Pair(rightCenter, bottomCenter)
    }

    /**
     * The argument is compared with the shared companion flags, and 0 matches neither. After a
     * swap the held pressedThumb value equals the other flag, so a thumb dragged past its partner
     * keeps following the finger as the other thumb.
     */
    private fun normalizeThumbs(pressedThumb: Int) {
        // Swaps the thumb flags and values when the thumbs cross each other.
        if (pressedThumb == maxThumbFlag) {
            // Equal values swap here, whereas the min branch below swaps only when min is strictly
            // greater.
            if (maxThumbValue <= minThumbValue) {
                val holder = minThumbFlag
                minThumbFlag = maxThumbFlag
                maxThumbFlag = holder

                val holderValue = minThumbValue
                minThumbValue = maxThumbValue
                maxThumbValue = holderValue
            }
        } else if (pressedThumb == minThumbFlag) {
            if (minThumbValue > maxThumbValue) {
                val holder = minThumbFlag
                minThumbFlag = maxThumbFlag
                maxThumbFlag = holder

                val holderValue = minThumbValue
                minThumbValue = maxThumbValue
                maxThumbValue = holderValue
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With only the max thumb, the track starts half a min-thumb width past the inset, and the
        // selected segment starts there as well.
        var lineStart =
            paddingLeft + sidePadding + (minThumbDrawable.intrinsicWidth / 2)
        var minThumbPos = lineStart.toFloat()

        if (!onlyMaxThumb) {
            lineStart = paddingLeft + sidePadding
            // The min thumb's position is scaled by the track length, as the max thumb below is.
            // If maxRangeValue equals minRangeValue, the divisor is 0 and
            // the float result is NaN or infinite.
            minThumbPos = lineStart + ((minThumbValue - minRangeValue).toFloat()
                    / (maxRangeValue - minRangeValue)
                * (width - lineStart - (paddingRight + sidePadding)))
        }
        // Pixel length of the track between the two insets; thumb values map linearly onto it.
        val lineLength: Int = width - lineStart -
            (paddingRight +
                    sidePadding )

        val yPos = (height / 2f)
        val startLineX = lineStart.toFloat()
        // This is the x of the selected segment's right end: track start plus the max value's
        // fraction of lineLength. Start 20, length 200, range 0..100 and max 50 give 120.
        var selectedLineLength: Float = startLineX
        selectedLineLength += (
            ((maxThumbValue - minRangeValue).toFloat()
                    / (maxRangeValue - minRangeValue)
                * lineLength))

        val endLineX: Float = (startLineX + lineLength)
        paint.strokeWidth = trackThickness.toFloat()
        paint.color = trackColor
        paint.strokeCap = if (trackRoundedCaps) Paint.Cap.ROUND else Paint.Cap.SQUARE
        canvas.drawLine(startLineX, yPos, endLineX, yPos, paint) // Default color

        paint.strokeWidth = trackSelectedThickness.toFloat()
        paint.color = trackSelectedColor
        paint.strokeCap = if (trackSelectedRoundedCaps) Paint.Cap.ROUND else Paint.Cap.SQUARE
        // The selected segment ends half a min-thumb width before that x.
        canvas.drawLine(minThumbPos, yPos,
            (selectedLineLength
                - (minThumbDrawable.intrinsicWidth / 2)), yPos, paint
        ) // Selected color

        // DRAW THUMBS
        if (!onlyMaxThumb) {
            drawThumb(minThumbDrawable, canvas, minThumbPos.toInt(), minThumbOffset)
        }
        // Computed even when the min thumb is hidden.
        minThumbCoordinates = getThumbCenter(minThumbDrawable, minThumbPos.toInt(), minThumbOffset)


        // Before its offset, the max thumb's right edge sits at the selected segment's end x.
        drawThumb(
            maxThumbDrawable, canvas,
            selectedLineLength.toInt() - maxThumbDrawable.intrinsicWidth,
            maxThumbOffset
        )

        maxThumbCoordinates = getThumbCenter(
            maxThumbDrawable,
            selectedLineLength.toInt() - maxThumbDrawable.intrinsicWidth,
            maxThumbOffset
        )

    }

    /**
     * Width follows the parent's spec. Height is the taller thumb plus sidePadding unless the spec
     * is EXACTLY; thumbs 48 high and padding 16 give 64.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height: Int = max(
            minThumbDrawable.intrinsicHeight,
            maxThumbDrawable.intrinsicHeight
        )

        var finalHeight = sidePadding + height

        val heightSpecMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            finalHeight = heightSpecSize
        }

        setMeasuredDimension(width, finalHeight)
    }


     override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touch uses the same track ends as onDraw's two-thumb case; endLineX is the right inset
        // stored as a negative number.
        val startLineX = (paddingLeft +
            sidePadding )
        val endLineX = (-paddingRight -
            sidePadding)
        val lineRange = (width
            + endLineX -
            startLineX)

        // Converts touch x to a range value, clamped beyond either end. With start 20, lineRange
        // 200, range 0..100 and x 70, (50/200)*100 gives 25; the float is truncated toward zero.
        val measuredLineValue = when {
            event.x < startLineX -> minRangeValue
            event.x in startLineX.toFloat()..(width + endLineX).toFloat() -> {
                ((event.x - startLineX)
                    / lineRange).times((maxRangeValue - minRangeValue))
                    .toInt() + minRangeValue
            }
            else -> maxRangeValue
        }

        // Pixel x of each thumb's value, without drawable offsets, used as hit-test centers. With
        // only the max thumb the min position is 0, so a range drag can start anywhere left of the
        // max thumb.
        val measuredMinThumbPos: Int = if (!onlyMaxThumb) {
            ((minThumbValue - minRangeValue)
                    / (maxRangeValue.toFloat() - minRangeValue)
                * lineRange
                    + startLineX)
                .toInt()
        } else {
            0
        }
        val measuredMaxThumbPos: Int = ((maxThumbValue - minRangeValue)
                / (maxRangeValue.toFloat() - minRangeValue)
            * lineRange
                + startLineX)
            .toInt()

        // Only branches that act on the event set this; if it stays false the method returns
        // false, which includes every ACTION_UP.
        var usedEvent = false
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                // The min thumb is tested first, so it wins when the touch lies in both hit
                // circles.
                if (!onlyMaxThumb && isPointInCircle ( measuredMinThumbPos, (height / 2), touchRadius, event)) {
                    pressedThumb = minThumbFlag
                    dragOffset = measuredLineValue - minThumbValue

                    // Stops parent views from intercepting the rest of the gesture while a thumb
                    // is held.
                    parent.requestDisallowInterceptTouchEvent(true)
                    isPressed = true
                    usedEvent = true

                } else if (isPointInCircle (measuredMaxThumbPos, (height / 2), touchRadius, event)) {
                    pressedThumb = maxThumbFlag
                    dragOffset = measuredLineValue - maxThumbValue

                    parent.requestDisallowInterceptTouchEvent(true)
                    isPressed = true
                    usedEvent = true

                } else if ((event.x > measuredMinThumbPos)
                    && (event.x < measuredMaxThumbPos)
                    && (event.y > ((height / 2) - touchRadius)
                            && (event.y < (height / 2) + touchRadius))
                ) {

                    // Stores the touch value so the first move shifts both thumbs by the distance
                    // moved.
                    dragOffset = measuredLineValue
                    draggingRange = true
                    isPressed = true
                    usedEvent = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // Clearing pressedThumb to 0 makes the normalizeThumbs call after the when do
                // nothing.
                pressedThumb = 0
                draggingRange = false

                // The one-time edit hook is called on the first release only; the notified flag is set
                // on every release, whether or not the value changed.
                seekBarChangeListener?.let{
                    // seekBarChangeListener must be a RangeSeekBarListener, or this cast throws.
                    val pet = it as RangeSeekBarListener
                    if (!pet.notified) {
                        pet.selector.mOnOneTimeEditedListener?.onEdited()
                    }
                    pet.notified=true
                }

                isPressed = false
            }

            MotionEvent.ACTION_MOVE -> {
                // A held thumb jumps to the touch value clamped to the range; the normalizeThumbs
                // call after the when resolves any crossing.
                if (pressedThumb == minThumbFlag) {
                    usedEvent = true
                    minThumbValue = max(min(measuredLineValue, maxRangeValue),
                        minRangeValue)
                } else if (pressedThumb == maxThumbFlag) {
                    usedEvent = true
                    maxThumbValue = min(max(measuredLineValue, minRangeValue),
                        maxRangeValue)
                } else if (draggingRange) {
                    usedEvent = true
                    // Change in track value since the previous event; previous 40 and now 45 give
                    // 5, which is added to both thumbs.
                    val offset = measuredLineValue - dragOffset
                    if (!onlyMaxThumb) {
                        // Each thumb is clamped on its own, so at an edge the clamped thumb stops
                        // while the other keeps moving and the span shrinks.
                        minThumbValue = max(
                            min(minThumbValue + offset, maxRangeValue), minRangeValue)
                    }else{
                        minThumbValue = minRangeValue
                    }
                    maxThumbValue = min(max(maxThumbValue + offset, minRangeValue), maxRangeValue)
                    dragOffset = measuredLineValue
                }
            }
        }

        // Runs for every event, including those ignored above.
        normalizeThumbs(pressedThumb)

        if (usedEvent) {

            invalidate()

            // NOTIFY LISTENERS
            if (lastMinThumbValue != minThumbValue
                || lastMaxThumbValue != maxThumbValue) {

                if (seekBarChangeListener != null) {
                    val petAnimal = (seekBarChangeListener as RangeSeekBarListener)
                    val selector = petAnimal.selector

                    // The selector's onlyMaxThumb setting picks the text format. One value gets a
                    // trailing plus at the range maximum, so prefix "$" and max 100 give "$100+".
                    // Otherwise both values are joined by " - ".
                    if (selector.onlyMaxThumb) {
                        val valueText = petAnimal.valueText
                        if (maxThumbValue != petAnimal.rangeSeekBar.getMaxRange()) {
                            valueText.text = (
                                selector.mPrefix + maxThumbValue) //custom text
                        } else {
                            valueText.text = (
                                selector.mPrefix + maxThumbValue + "+") //custom text
                        }
                    } else {
                        petAnimal.valueText.text = (
                            selector.mPrefix + minThumbValue + " - " +
                                selector.mPrefix + maxThumbValue) //custom text

                    }
                    // Publishes the pair as the selector's present value before asking it to
                    // update its ghost margins.
                    selector.mPresentValue.value = Pair(minThumbValue, maxThumbValue)
                    selector.updateGhostMargins()


                }
                // Updated whether or not a listener is set.
                lastMinThumbValue = minThumbValue
                lastMaxThumbValue = maxThumbValue
            }

            return true
        }



        return false
    }

    /**
     * The thumb flags live in the companion object, so every RangeSeekBar shares them and a swap
     * in one view changes them for all.
     */
    companion object {
        /**
         * Identifies the max thumb; swapped with [minThumbFlag] when the thumbs cross.
         */
        var maxThumbFlag = 2

        /**
         * Compares squared distances strictly, so a touch exactly on the radius misses: center
         * (100, 30), radius 20 and touch (112, 46) give 144+256=400, which is not below 400.
         */
        fun isPointInCircle(centerX: Int, centerY: Int, radius: Int, event: MotionEvent): Boolean {
            val touchedCircle = (event.x - centerX) * (event.x - centerX) + (event.y - centerY) * (event.y - centerY)
            val radiusSquare = radius * radius
            return touchedCircle < radiusSquare
        }

        /**
         * Starts at 1; neither flag is ever 0, the value pressedThumb uses for no thumb held.
         */
        var minThumbFlag = 1
    }

    /**
     * Runs after the property initializers above, so it overwrites the caps flags. The thumb
     * drawables, offsets and onlyMaxThumb get their first values here.
     */
    init {
        paint.style = Paint.Style.STROKE
        trackRoundedCaps = true
        trackSelectedRoundedCaps = true
        lastMinThumbValue = minThumbValue
        lastMaxThumbValue = maxThumbValue

        val selectorDefaultSidePadding =
            resources.getDimensionPixelSize(DimenResources.range_selector_default_side_padding)
        val rangeSelectorDefaultTrackThickness =
            resources.getDimensionPixelSize(DimenResources.range_selector_default_side_padding)
        val rangeSelectorDefaultTouchRadius =
            resources.getDimensionPixelSize(DimenResources.range_selector_thumb_radius)
        val rangeSelectorDefaultTrackColor =
            ContextCompat.getColor(context, ColorIds.range_selector_trackDefaultColor)
        val rangeSelectorDefaultTrackSelectedColor =
            ContextCompat.getColor(context, ColorIds.range_selector_trackSelectedDefaultColor)
        // The !! throws if ContextCompat returns null for the thumb resource.
        val minThumb = ContextCompat.getDrawable(
            context,
            Drawables.ic_range_selector_thumb
        )!!
        val maxThumb = ContextCompat.getDrawable(
            context,
            Drawables.ic_range_selector_thumb
        )!!


        // Reads the view's XML attributes with no default style; the finally block recycles the
        // array even if a read throws.
        val styledAttributes = context.theme.obtainStyledAttributes(
            attr, StyleableIds.RangeSelector, 0, 0
        )
        try {
            onlyMaxThumb = styledAttributes.getBoolean(
                StyleableIds.RangeSelector_range_selector_onlyMaxThumb, false)

            // The min is set first so setMaxRange can put minThumbValue at the bottom of the range
            // and maxThumbValue at the top.
            setMinRange(styledAttributes.getInteger(StyleableIds.RangeSelector_range_selector_min, 1))
            setMaxRange(styledAttributes.getInteger(StyleableIds.RangeSelector_range_selector_max, 100))

            sidePadding = styledAttributes.getDimensionPixelSize(
                StyleableIds.RangeSelector_range_selector_side_padding,
                selectorDefaultSidePadding
            )

            touchRadius = styledAttributes.getDimensionPixelSize(
                StyleableIds.RangeSelector_range_selector_thumb_radius,
                rangeSelectorDefaultTouchRadius
            )

            trackThickness = styledAttributes.getDimensionPixelSize(
                StyleableIds.RangeSelector_range_selector_unselected_track_thickness,
                rangeSelectorDefaultTrackThickness
            )

            trackSelectedThickness =
                styledAttributes.getDimensionPixelSize(
                    StyleableIds.RangeSelector_range_selector_selected_track_thickness,
                    rangeSelectorDefaultTrackThickness
                )

            trackColor = styledAttributes.getColor(
                StyleableIds.RangeSelector_range_selector_unselected_track_color,
                rangeSelectorDefaultTrackColor
            )

            trackSelectedColor =
                styledAttributes.getColor(
                    StyleableIds.RangeSelector_range_selector_selected_track_color,
                    rangeSelectorDefaultTrackSelectedColor
                )

            minThumbDrawable =
                styledAttributes.getDrawable(
                    StyleableIds.RangeSelector_range_selector_min_thumb_drawable
                ) ?: minThumb

            maxThumbDrawable =
                styledAttributes.getDrawable(
                    StyleableIds.RangeSelector_range_selector_max_thumb_drawable
                ) ?: maxThumb

            // Defaults shift the min thumb 20 px left and the max thumb 20 px right;
            // getDimensionPixelSize returns these raw pixel defaults unscaled.
            minThumbOffset =
                Point(
                    styledAttributes.getDimensionPixelSize(
                        StyleableIds.RangeSelector_range_selector_minThumbOffsetHorizontal, -20
                    ),
                    styledAttributes.getDimensionPixelSize(
                        StyleableIds.RangeSelector_range_selector_minThumbOffsetVertical, 0
                    )
                )

            maxThumbOffset =
                Point(
                    styledAttributes.getDimensionPixelSize(
                        StyleableIds.RangeSelector_range_selector_maxThumbOffsetHorizontal, 20
                    ),
                    styledAttributes.getDimensionPixelSize(
                        StyleableIds.RangeSelector_range_selector_maxThumbOffsetVertical, 0
                    )
                )

            trackRoundedCaps = styledAttributes.getBoolean(
                StyleableIds.RangeSelector_range_selector_trackRoundedCaps, true)
            trackSelectedRoundedCaps = styledAttributes.getBoolean(
                StyleableIds.RangeSelector_range_selector_trackSelectedRoundedCaps, true)


            // -1 marks an absent attribute, so -1 itself cannot be set as an initial value from
            // XML.
            val rangeSelectorInitialMinValue: Int = styledAttributes.getInteger(
                StyleableIds.RangeSelector_range_selector_initial_min_value, -1)
            val rangeSelectorInitialMaxValue: Int = styledAttributes.getInteger(
                StyleableIds.RangeSelector_range_selector_initial_max_value, -1)

            // Validate and set ranges.
            if (rangeSelectorInitialMinValue != -1) {
                // Clamped to at least 0 but not to the range; normalizeThumbs swaps the thumbs if
                // the value passes maxThumbValue.
                minThumbValue = kotlin.math.max(0, rangeSelectorInitialMinValue)
                normalizeThumbs(minThumbFlag)
            }
            if (rangeSelectorInitialMaxValue != -1) {
                // Capped at maxRangeValue; if the result is at or below minThumbValue the two
                // swap.
                maxThumbValue = min(maxRangeValue,
                    rangeSelectorInitialMaxValue)
                normalizeThumbs(maxThumbFlag)
            }
            // Baseline for change detection, so the first touch does not report the initial
            // values.
            lastMinThumbValue = minThumbValue
            lastMaxThumbValue = maxThumbValue
        } finally {
            styledAttributes.recycle()
        }
    }
}
