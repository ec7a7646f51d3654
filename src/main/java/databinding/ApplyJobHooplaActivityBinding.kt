/*
 * Wraps the Hoopla apply screen's inflated root and exposes its views as read-only properties,
 * resolved once when the binding is built; the toolbar is bound as its own ToolbarBinding from the
 * tb_job_apply view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import prematch.R
import toolbar.ToolbarBinding

/** View binding of the Hoopla apply screen (layout apply_job_hoopla_activity). */
class ApplyJobHooplaActivityBinding(val root: ViewGroup) {
    /**
     * These are plain properties, so Java code reads them through getters such as getBtnApply().
     */
    val rootContainer: ViewGroup = root.findViewById(R.id.root_container)
    val tbJobApply: ToolbarBinding = ToolbarBinding.bind(root.findViewById(R.id.tb_job_apply))
    val tvJobMatchTag: TextView = root.findViewById(R.id.tv_job_match_tag)
    val tvJobTitle: TextView = root.findViewById(R.id.tv_job_title)
    val tvJobPeriod: TextView = root.findViewById(R.id.tv_job_period)
    val ivCareType: ImageView = root.findViewById(R.id.iv_care_type)
    val etMessage: EditText = root.findViewById(R.id.et_message)
    val tvCharLimit: TextView = root.findViewById(R.id.tv_char_limit)
    val llSmbAttachContainer: View = root.findViewById(R.id.ll_smb_attach_container)
    val tvAttachResume: TextView = root.findViewById(R.id.tv_attach_resume)
    val tvRemoveResume: TextView = root.findViewById(R.id.tv_remove_resume)
    val btnApply: Button = root.findViewById(R.id.btn_apply)

    companion object {
        // The cast throws if the layout's root is not a ViewGroup; with no parent given, the
        // root's layout attributes are left unapplied.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ApplyJobHooplaActivityBinding =
            ApplyJobHooplaActivityBinding(inflater.inflate(R.layout.apply_job_hoopla_activity, null, false) as ViewGroup)
    }
}
