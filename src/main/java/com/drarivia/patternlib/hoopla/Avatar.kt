/*
 * Image view that shows a picture or, when no image URL is set, a gray tile with up to two
 * initials, plus an optional green online dot. radius sets the rounding of all four corners
 * through the shape appearance model and also rounds the fallback tile. Setting online or calling
 * setDisplayName redraws the view. The radius attribute from XML overrides the medium avatar size
 * default.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import java.util.Locale
import c9.RecordingTimer
import app.ui.resources.StyleableIds

class Avatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ShapeableImageView(
    context,
    attrs,
    0
) {
    var radius: Int = context.resources.getDimensionPixelSize(RecordingTimer.hoopla_avatar_size_medium)
        set(radiusSize) {
            field = radiusSize
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, radiusSize.toFloat())
                .build()
        }

    var imageUrl: String? = null
    var online: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val onlineIndicatorPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.GREEN
        }
    }
    private val onlineStrokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
        }
    }
    private val fillPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.GRAY
        }
    }

    private val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
    }
    private var displayName: String? = null
    private val textBounds = Rect()

    init {
        val a = context.theme.obtainStyledAttributes(attrs, StyleableIds.Avatar, 0, 0)
        // Assigning through the setter, even with the default value, applies the corner shape
        // during construction.
        radius = a.getDimensionPixelSize(StyleableIds.Avatar_radius, radius)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Initials are drawn only when imageUrl is null, empty or the literal text "null", and
        // only if a display name was set; the online dot below is drawn either way.
        if (imageUrl.isNullOrEmpty() || imageUrl == "null") {

            displayName?.let { name ->
                canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius.toFloat(), radius.toFloat(), fillPaint)
                // Text size is half the canvas height, so a 96 px canvas gives 48 px initials.
                textPaint.textSize = canvas.height.toFloat() / 2
                textPaint.getTextBounds(name, 0, name.length, textBounds)
                // Center alignment places x; the baseline is pushed down by half the measured text
                // height so the letters sit around the vertical middle.
                canvas.drawText(name, width / 2f, height / 2 + (textBounds.height() / 2f), textPaint)
            }
        }

        if (online) {
            // The dot sits at 85 percent of width and height with a fixed 10 px radius, and the
            // white stroke is drawn after the green fill as its outline.
            val cx = width * 0.85f
            val cy = height * 0.85f
            canvas.drawCircle(cx, cy, 10f, onlineIndicatorPaint)
            canvas.drawCircle(cx, cy, 10f, onlineStrokePaint)
        }
    }

    fun setDisplayName(name: String?) {
        // Keeps the first letter of each of the last two space-separated words, so "red blue
        // green" gives "BG" and a single word gives one letter.
        displayName = name?.split(" ")?.takeLast(2)?.joinToString("") {
            it.take(1)
        }?.toUpperCase(Locale.ROOT)
        invalidate()
    }
}
