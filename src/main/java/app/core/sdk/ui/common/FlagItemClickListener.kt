package app.core.sdk.ui.common

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.sdk.general.abmanagers.FeatureFlagItem
import com.drarivia.sdk.careui.common.LaunchDarklyFlagActivity

/** A tap on a flag of the list opens the flag's screen, whose choice the list reloads on (request 2000). */
class FlagItemClickListener(private val adapter: RecyclerView.Adapter<*>, private val item: FeatureFlagItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.context as Activity
        activity.startActivityForResult(Intent(activity, LaunchDarklyFlagActivity::class.java).putExtra("flagItem", item), 2000)
    }
}
