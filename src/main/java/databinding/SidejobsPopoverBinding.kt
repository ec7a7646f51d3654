package databinding

import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R

/**
 * View binding of the side-jobs pop-over (sidejobs_popover): its close icon, the grid of side jobs
 * and the save button.
 */
class SidejobsPopoverBinding(
    private val rootView: View,
    @JvmField val sideJobsCloseIcon: ImageView,
    @JvmField val sideJobs: GridView,
    @JvmField val sideJobsCTA: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): SidejobsPopoverBinding = SidejobsPopoverBinding(
            root,
            root.findViewById(R.id.sideJobsCloseIcon),
            root.findViewById(R.id.sideJobs),
            root.findViewById(R.id.sideJobsCTA)
        )
    }
}
