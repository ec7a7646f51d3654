package text

import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan

/** Spans for styled text. */
object SpanUtils {
    /** Draws the text it covers in [typeface] (Android P and later). */
    @JvmStatic
    fun typefaceSpan(typeface: Typeface): MetricAffectingSpan = TypefaceSpan(typeface)
}
