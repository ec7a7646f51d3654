package toolbar

import android.view.View
import prematch.R

/** View binding of the Hoopla screens' toolbar (layout hoopla_job_toolbar): its back button. */
class ToolbarBinding(val root: View, val btnBack: View) {
    companion object {
        @JvmStatic
        fun bind(root: View): ToolbarBinding = ToolbarBinding(root, root.findViewById(R.id.btn_back))
    }
}
