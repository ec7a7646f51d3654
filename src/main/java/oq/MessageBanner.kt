package oq

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A banner over the top of a screen: an icon and a message, green for news and red for an error. A tap removes it
 * and runs [action], when set.
 */
class MessageBanner private constructor(val view: TextView) {
    var action: Runnable? = null

    companion object {
        @JvmStatic
        fun show(activity: Activity, iconRes: Int, message: String, isError: Boolean): MessageBanner {
            val text = TextView(activity)
            text.text = message
            text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            text.compoundDrawablePadding = 16
            text.setPadding(32, 24, 32, 24)
            text.setTextColor(0xFFFFFFFF.toInt())
            text.setBackgroundColor(if (isError) 0xFFC62828.toInt() else 0xFF2E7D32.toInt())
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            content.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            val banner = MessageBanner(text)
            text.setOnClickListener {
                content.removeView(text)
                banner.action?.run()
            }
            return banner
        }
    }
}
