/*
 * Draws a horizontal slider whose zero sits in the middle: positive values fill the track to the
 * right of centre, negative values fill it to the left, and the signed value is printed above the
 * thumb with a suffix character. The signed value lives in progressValue, while the base seek bar
 * only ever receives the value minus minValue, so its own range starts at zero. setMax and setMin
 * keep that shift in step, and onDraw reads only progressValue and maxValue to place the thumb.
 * The base change listener is fixed once in init, and listeners passed in later are only stored.
 */
package com.drarivia.common.media.photoselect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import app.capture.SeekBarListener
import app.ui.util.SpacingConstants
import app.ui.resources.ColorIds

class NegativeSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {

    /**
     * Offset subtracted from every value before it reaches the base seek bar. For example, a
     * minimum of -50 turns a value of -20 into a base progress of 30.
     */
    @JvmField var minValue: Int = 0
    /**
     * Upper end of the signed range. onDraw divides by it, so a value equal to maxValue puts the
     * thumb at the right end of the track.
     */
    var maxValue: Int = 0
    /**
     * Signed value that onDraw renders. Only setProgress and applyProgress write it; it is never
     * read back from the base seek bar.
     */
    @JvmField var progressValue: Int = 0
    /**
     * Only applyProgress sets this to true; nothing in this class clears it or reads it.
     */
    @JvmField var userDragging = false
    /**
     * Holds the listener passed to setOnSeekBarChangeListener, which never reaches the base class.
     */
    @JvmField var seekListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * Reused on every draw, so onDraw allocates no new rectangle.
     */
    val trackRect = Rect()
    /**
     * Shared by the grey background track, the filled segment and the label, so its colour is set
     * again before each use.
     */
    val trackPaint: Paint = Paint()
    val thumbPaint: Paint = Paint()
    val thumbStrokePaint: Paint = Paint()

    val trackThickness: Int = SpacingConstants.densityConverter.toPx(8f)
    /**
     * Kept in raw pixels, while the thickness and label size beside it are converted from density
     * units.
     */
    val thumbRadius = 24
    val labelSize: Int = SpacingConstants.densityConverter.toPx(18f)

    init {
        // Clears the default background so only what onDraw paints is shown.
        setBackground(null)

        thumbPaint.setStyle(Paint.Style.FILL)
        thumbPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.care_white))
        thumbPaint.setStrokeWidth(SpacingConstants.densityConverter.toPx(2f).toFloat())

        thumbStrokePaint.setStyle(Paint.Style.STROKE)
        thumbStrokePaint.setColor(ContextCompat.getColor(context, ColorIds.brand_navy_600))
        thumbStrokePaint.setStrokeWidth(SpacingConstants.densityConverter.toPx(2f).toFloat())

        // The base class keeps this listener for good, because the override below only stores
        // later listeners.
        super.setOnSeekBarChangeListener(SeekBarListener(this, 2))
    }

    // Sets the progress and raises the userDragging flag
    fun applyProgress(progress: Int) {
        // Unlike setProgress, this also raises the flag; both store the signed value and hand the
        // shifted value to the base class.
        userDragging = true
        progressValue = progress
        super.setProgress(progress - minValue)
    }

    // Override the onDraw method to customize the rendering of the SeekBar
    public override fun onDraw(canvas: Canvas) {

        // Two thumb radii of margin on each side. The fill can reach at most contentWidth/2 from
        // the centre, which lands exactly on minX or maxX.
        val offset = thumbRadius * 2
        val contentWidth = width - (thumbRadius * 4)
        val centerX = width / 2
        // For example, width 400 gives contentWidth 304 and a half-width of 152 (integer
        // division). With maxValue 50 and progressValue 25 the ratio is 76, so the thumb sits at
        // 276; at 50 it sits at 352, which is maxX.
        val progressRatio = (progressValue.toFloat() / maxValue.toFloat()) * (contentWidth / 2)
        var progressPosition = centerX + progressRatio

        // The track is pushed down by half the label size, leaving room for the label, whose
        // baseline is y = labelSize.
        val centerY = (height / 2) + labelSize / 2

        val minX = offset
        val maxX = width - offset

        trackRect.set(minX, centerY - trackThickness / 2, maxX, centerY + trackThickness / 2)
        trackPaint.setColor(0xFFF3F4F6.toInt())
        canvas.drawRoundRect(
            trackRect.left.toFloat(),
            trackRect.top.toFloat(),
            trackRect.right.toFloat(),
            trackRect.bottom.toFloat(),
            30f,
            30f,
            trackPaint
        )

        /**
         * Draw thumb.
         */

        if (progressValue == 0) {
            // At zero only the thumb is drawn at the centre, with no filled segment. The label
            // starts half a radius left of the centre.
            canvas.drawCircle(
                (width / 2).toFloat(),
                (labelSize / 2).toFloat() + height / 2,
                thumbRadius.toFloat(),
                thumbPaint
            )
            canvas.drawCircle(
                (width / 2).toFloat(),
                (labelSize / 2).toFloat() + height / 2,
                thumbRadius.toFloat(),
                thumbStrokePaint
            )
            // The paint that just drew the track now draws the grey label text.
            trackPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.care_grey_mid))
            trackPaint.setTextSize(labelSize.toFloat())
            canvas.drawText(
                "" + progressValue + 0x00B0.toChar(), (width / 2).toFloat() - thumbRadius.toFloat() / 2, labelSize.toFloat(),
                trackPaint
            )

        }
        // The fill runs from the centre to the thumb, and both ends share the shifted centre line
        // used for the background track.
        if (progressValue > 0) {
            trackRect.set(
                (width / 2),
                (height / 2) - (trackThickness / 2) + labelSize / 2,
                progressPosition.toInt(),
                (height / 2) + (trackThickness / 2) + labelSize / 2
            )
            trackPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.care_blue))
            canvas.drawRoundRect(
                trackRect.left.toFloat(),
                trackRect.top.toFloat(),
                trackRect.right.toFloat(),
                trackRect.bottom.toFloat(),
                30f,
                30f,
                trackPaint
            )
            canvas.drawCircle(
                progressPosition,
                (labelSize / 2).toFloat() + height / 2,
                thumbRadius.toFloat(),
                thumbPaint
            )
            canvas.drawCircle(
                progressPosition,
                (labelSize / 2).toFloat() + height / 2,
                thumbRadius.toFloat(),
                thumbStrokePaint
            )

            trackPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.care_grey_mid))
            trackPaint.setTextSize(labelSize.toFloat())

            // The label starts one radius left of the thumb centre, so it stays roughly over the
            // thumb.
            canvas.drawText(
                "" + progressValue + 0x00B0.toChar(),
                progressPosition - thumbRadius,
                labelSize.toFloat(),
                trackPaint
            )

        }
        // progressPosition is below the centre here, so it is passed as the left edge to keep the
        // rectangle's left edge smaller than its right.
        if (progressValue < 0) {

            trackRect.set(
                progressPosition.toInt(), (height / 2) - (trackThickness / 2) + labelSize / 2,
                (width / 2), (height / 2) + (trackThickness / 2) + labelSize / 2
            )
            trackPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.care_blue))
            canvas.drawRect(trackRect, trackPaint)

            canvas.drawCircle(
                progressPosition,
                (labelSize / 2).toFloat() + height / 2,
                thumbRadius.toFloat(),
                thumbPaint
            )
            canvas.drawCircle(
                progressPosition,
                (labelSize / 2).toFloat() + height / 2,
                thumbRadius.toFloat(),
                thumbStrokePaint
            )
            trackPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.care_grey_mid))
            trackPaint.setTextSize(labelSize.toFloat())

            canvas.drawText(
                "" + progressValue + 0x00B0.toChar(),
                progressPosition - thumbRadius,
                labelSize.toFloat(),
                trackPaint
            )
        }
    }

    /**
     * For example, with minValue -50, setMax(50) gives the base seek bar a max of 100.
     */
    override fun setMax(max: Int) {
        this.maxValue = max
        super.setMax(max - minValue)
    }

    // Override the setMin method to handle setting the minimum progress
    override fun setMin(min: Int) {
        // Base max is recomputed from the stored maxValue, so calling setMax and setMin in either
        // order ends with the same base max. The base class's own minimum is never changed here.
        this.minValue = min
        // Shift the underlying max so the range starts at the new minValue
        super.setMax(maxValue - min)
    }

    // Override the setOnSeekBarChangeListener method to store the listener
    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        // Stored only; the base class keeps reporting to the listener set in init.
        this.seekListener = listener
    }

    // Override the setProgress method to handle setting the progress
    override fun setProgress(progress: Int) {
        // Stores the signed value for drawing. For example, with minValue -50, setProgress(-20)
        // sends 30 to the base class.
        this.progressValue = progress
        // Adjust the progress based on the minValue
        super.setProgress(progress - minValue)
    }
}
