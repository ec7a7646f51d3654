package sort

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.drarivia.matching.ui.job.HooplaApplicantsAdapter
import com.drarivia.patternlib.CalendarScrollHelper
import com.drarivia.sdk.caremodules.ApplicantType
import datasource.ApplicantsDataSourceFactory
import viewmodel.ApplicantsViewModel

/**
 * A list's sort, by kind. Kind 9: the applicants list offers its sort choices (the helper's rows, in ApplicantType's
 * order); the one picked is listed from the start and names the sort.
 */
class SortClickListener(
    val helper: CalendarScrollHelper,
    val activity: Activity,
    val factory: ApplicantsDataSourceFactory,
    val adapter: HooplaApplicantsAdapter,
    val viewModel: ApplicantsViewModel,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val names = helper.mItems.map { activity.getString(it.mOptionName) }
        AlertDialog.Builder(activity)
            .setAdapter(ArrayAdapter(activity, helper.mItem, names)) { _, which -> pick(ApplicantType.values()[which]) }
            .show()
    }

    private fun pick(type: ApplicantType) {
        viewModel.sortData.value = type
        factory.reload(type.mValue)
    }
}
