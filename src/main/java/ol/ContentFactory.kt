package ol

import android.app.Activity
import android.view.View

/** A screen's content view (kind 20, the lead opt-in page's), read once it is set. */
class ContentFactory(private val activity: Activity, private val kind: Int) : () -> View {
    override fun invoke(): View = activity.findViewById(android.R.id.content)
}
