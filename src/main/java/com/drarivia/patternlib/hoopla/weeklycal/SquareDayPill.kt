/*
 * Declares the text view type that WeeklyCalendarView inflates for each weekday pill, with no
 * behaviour of its own.
 */
package com.drarivia.patternlib.hoopla.weeklycal

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SquareDayPill(context: Context, attrs: AttributeSet?) :
  AppCompatTextView(context, attrs, 0)
