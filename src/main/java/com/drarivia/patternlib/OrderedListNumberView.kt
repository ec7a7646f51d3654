/*
 * Draws a number as centred text inside a stroked circle that fits the view's shorter side.
 */
package com.drarivia.patternlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The number of an [OrderedList] row, drawn inside a circle outlined in circleColor, strokeWidth wide. */
class OrderedListNumberView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val array = context.obtainStyledAttributes(attrs, AttrIds.OrderedListNumberView)
        paint.color = array.getColor(AttrIds.OrderedListNumberView_circleColor, Color.BLACK)
        // When the attribute is absent, the stroke is 1 dp (the density in pixels).
        paint.strokeWidth = array.getDimension(AttrIds.OrderedListNumberView_strokeWidth, resources.displayMetrics.density)
        array.recycle()
        gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke falls outside the path, so one stroke width is taken off to keep the
        // ring inside: 40×30 px with a 2 px stroke gives radius 14.
        val radius = (minOf(width, height) - paint.strokeWidth) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        // The text is drawn after the circle, so it sits on top.
        super.onDraw(canvas)
    }
}
