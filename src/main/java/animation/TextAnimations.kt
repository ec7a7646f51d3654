package animation

import android.widget.TextView

/** Shows [text] in this view, fading it in when it changed. */
fun TextView.animateText(text: CharSequence?) {
    if (this.text?.toString() == text?.toString()) return
    this.text = text
    alpha = 0f
    animate().alpha(1f).setDuration(200).start()
}
