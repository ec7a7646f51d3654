package app.core.sdk.ui.common

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.sdk.flags.FlagHolder
import app.core.sdk.flags.FlagRegistry
import app.core.sdk.general.abmanagers.FeatureFlagItem

/** A tap on one of a flag's values overrides the flag with it and goes back to the list, which reloads. */
class FlagValueClickListener(private val adapter: RecyclerView.Adapter<*>, private val value: String) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.context as Activity
        val item = activity.intent.getSerializableExtra("flagItem") as FeatureFlagItem
        (FlagHolder.manager as FlagRegistry).client().override(item.key, value)
        adapter.notifyDataSetChanged()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
