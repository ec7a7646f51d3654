package id

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.BookingSummaryActivity
import com.drarivia.enterprisebenefits.features.buc.InCenterCareActivity
import com.drarivia.enterprisebenefits.features.buc.start
import com.drarivia.enterprisebenefits.features.buc.viewmodel.BucOptionsViewModel

/**
 * Base of the backup-care options screen: the app's base activity, with where its buttons lead for the booking so
 * far. View matches opens the centers found with the plan, the in-home request its summary; learning more and the
 * other options open nothing yet (no screen of the tree is theirs).
 */
abstract class BaseBucActivity : BaseActivity() {

    fun showTrustedCareCentersList(activity: Activity, input: BucInputObject) {}

    /** Opens the summary of the in-home care requested for [input], to confirm it. */
    fun showRequestConfirmation(activity: Activity, input: BucInputObject) {
        BookingSummaryActivity.start(activity, Bundle().apply { putParcelable(BucInputObject::class.qualifiedName, input) })
    }

    /** Opens the care centers the options screen found for [input], with the plan's co-pay. */
    fun showCurrentCareShowFragment(activity: Activity, input: BucInputObject) {
        val options = ViewModelProvider(activity as ComponentActivity)[BucOptionsViewModel::class.java]
        activity.startActivity(Intent(activity, InCenterCareActivity::class.java)
            .putExtra(BucInputObject::class.qualifiedName, input)
            .putParcelableArrayListExtra("key_centers", ArrayList(options.centers))
            .putExtra("EnterpriseClientModel", options.client))
    }

    fun showOtherCareOptions(activity: Activity, input: BucInputObject) {}
}
