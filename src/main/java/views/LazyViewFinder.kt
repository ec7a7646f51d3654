package views

import android.app.Activity
import android.widget.TextView
import carecheck.R

/**
 * Finds a screen's view when it is first used (the initializer of a lazy property), by kind: 3 the under-18
 * notice's "got it" button.
 */
class LazyViewFinder(private val activity: Activity, private val kind: Int) : () -> TextView {
    override fun invoke(): TextView = activity.findViewById(R.id.got_it_button)
}
