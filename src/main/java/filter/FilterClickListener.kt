package filter

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.drarivia.matching.ui.job.HooplaApplicantsAdapter
import com.drarivia.sdk.caremodules.ApplicantType
import datasource.ApplicantsDataSourceFactory
import viewmodel.ApplicantsViewModel

/**
 * A list's filter, by kind. Kind 13: the applicants list offers the types it lists (all but the declined, which have
 * their own screen) by label; the one picked is listed from the start.
 */
class FilterClickListener(
    val activity: Activity,
    val factory: ApplicantsDataSourceFactory,
    val adapter: HooplaApplicantsAdapter,
    val viewModel: ApplicantsViewModel,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val types = ApplicantType.values().filter { it != ApplicantType.DECLINED }
        AlertDialog.Builder(activity)
            .setItems(types.map { it.mDisplay }.toTypedArray()) { _, which ->
                viewModel.sortData.value = types[which]
                factory.reload(types[which].mValue)
            }
            .show()
    }
}
