package id

import android.app.Activity
import app.base.BaseActivity
import com.drarivia.enterprisebenefits.domain.models.BucInputObject

/**
 * Base of the backup-care options screen: the app's base activity, with where its buttons lead for the booking so
 * far. The centers, the in-home request and the other options open nothing yet (their screens are not in the build).
 */
abstract class BaseBucActivity : BaseActivity() {

    fun showTrustedCareCentersList(activity: Activity, input: BucInputObject) {}

    fun showRequestConfirmation(activity: Activity, input: BucInputObject) {}

    fun showCurrentCareShowFragment(activity: Activity, input: BucInputObject) {}

    fun showOtherCareOptions(activity: Activity, input: BucInputObject) {}
}
