package oq

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A banner over the top of a screen: an icon and a message. A tap removes it and runs [action], when set; one that
 * is not [indefinite] also goes by itself after a few seconds. Either way [onDismissed] hears it gone.
 */
class MessageBanner private constructor(val view: TextView) {
    var action: Runnable? = null
    var onDismissed: (() -> Unit)? = null

    private fun dismiss() {
        val content = view.parent as? ViewGroup ?: return
        content.removeView(view)
        onDismissed?.invoke()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, iconRes: Int, message: String, indefinite: Boolean): MessageBanner {
            val text = TextView(activity)
            text.text = message
            text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            text.compoundDrawablePadding = 16
            text.setPadding(32, 24, 32, 24)
            text.setTextColor(0xFFFFFFFF.toInt())
            text.setBackgroundColor(0xFF2E7D32.toInt())
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            content.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            val banner = MessageBanner(text)
            text.setOnClickListener {
                banner.dismiss()
                banner.action?.run()
            }
            if (!indefinite) text.postDelayed({ banner.dismiss() }, 4000)
            return banner
        }
    }
}
