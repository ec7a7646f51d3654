package g.a.a.a.c

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import g.a.a.AbTestIds

/** Shows the A/B tests once they are loaded; tells onFailure (when given) that they could not be. */
class AbTestObserver(
    private val activity: Activity,
    private val adapter: Lazy<RecyclerView.Adapter<*>>,
    private val onFailure: Runnable?,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) {
            onFailure?.run()
            return
        }
        val list = activity.findViewById<RecyclerView>(AbTestIds.ab_tests_recycler_view)
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter.value
    }
}
