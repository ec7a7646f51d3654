package callback

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import androidx.paging.PagedList
import app.base.BaseActivity
import com.drarivia.matching.ui.job.HooplaApplicantsAdapter
import org.json.JSONObject

/**
 * What a Hoopla screen does with its live data's values, by kind. Kind 6: the applicants list shows a page list;
 * kind 7: once its first page is answered its loading dialog goes, and a failed load's message is shown.
 */
class HooplaCallback(val activity: Activity, val kind: Int, val target: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            6 -> (target as HooplaApplicantsAdapter).submitList(value as PagedList<JSONObject>?)
            7 -> {
                (activity as BaseActivity).resetDialogFragment()
                if (!TextUtils.isEmpty(value as String?)) Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
            }
        }
    }
}
