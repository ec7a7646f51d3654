package app.ui

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ui.resources.ColorIds

/**
 * Fields are untyped and read according to actionType. With 0, sourceView is a two-argument
 * function, target a Toast and data a Context. Otherwise sourceView is a TextView, target a View and
 * data a (label, click listener) Pair.
 */
class LinkSpan internal constructor(
        val sourceView: Any?,
        val target: Any?,
        val data: Any?,
        val actionType: Int
): ClickableSpan() {

  override fun onClick(widget: View) {
    when {
      actionType == 0 -> (sourceView as Function2<Any?, Any?, Any?>?)?.invoke(widget, target as Toast)
      else -> {
        // The selection is reset to 0 and the target redrawn so the tapped link does not stay
        // highlighted.
        Selection.setSelection((sourceView as TextView).text as Spannable, 0)
        (target as View?)!!.invalidate()
        ((data as Pair<*, *>).second as View.OnClickListener).onClick(widget)
      }
    }
  }

  /**
   * Both kinds of link are underlined; only the colour source differs.
   */
  override fun updateDrawState(ds: TextPaint) {
    when(actionType) {
      0 -> {
        super.updateDrawState(ds)
        ds.run {
          color = ContextCompat.getColor(data as Context, ColorIds.hoopla_snackbar_action)
          isUnderlineText = true
        }
      }
      else -> {
        super.updateDrawState(ds)
        ds.run {
          color = (sourceView as TextView).context.getColor(ColorIds.brand_blue_700)
          isUnderlineText = true
        }
      }
    }
  }
}
