package screens

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.drarivia.safety.hoopla.bgc.HooplaBgcEndUserAgreementActivity
import models.EndUserAgreementViewModel

/**
 * The Hoopla end-user certification's taps, by kind: 0 (back) returns to the step before, 1 (next) signs the
 * certification, 2 (close) leaves the check as cancelled.
 */
class EndUserClickListener(private val activity: HooplaBgcEndUserAgreementActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> ViewModelProvider(activity)[EndUserAgreementViewModel::class.java].agree()
            else -> {
                activity.setResult(AppCompatActivity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }
}
