package toastui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ui.ToastConfig
import app.ui.resources.ViewIds
import app.ui.resources.LayoutIds

/**
 * Shows the config's message as a small Hoopla toast (its icon, colours and gravity); handler, where given, is run on
 * a tap; it shows for duration (long unless given). Returns the toast, so the caller can cancel it.
 */
fun showToast(activity: FragmentActivity, config: ToastConfig, handler: (() -> Unit)?, duration: Int = Toast.LENGTH_LONG): Toast {
    val view = LayoutInflater.from(activity).inflate(LayoutIds.hoopla_toast_small, null, false)
    config.drawableId?.let { icon ->
        view.findViewById<ImageView>(ViewIds.drawableLeft)?.apply {
            visibility = View.VISIBLE
            setImageResource(icon)
            config.drawableTint?.let { setColorFilter(it) }
        }
    }
    view.findViewById<TextView>(ViewIds.messageLabel)?.apply {
        text = config.message
        config.textColor?.let { setTextColor(it) }
    }
    config.surfaceColor?.let { view.setBackgroundColor(it) }
    handler?.let { run -> view.setOnClickListener { run() } }
    val toast = Toast(activity.applicationContext)
    toast.setGravity(config.gravity, 0, config.topOffset ?: 0)
    toast.duration = duration
    @Suppress("DEPRECATION")
    toast.view = view
    toast.show()
    return toast
}
