package seeker

import android.app.Activity
import android.content.Intent
import com.drarivia.scheduling.petcarelead.seeker.PetCareActivity
import com.drarivia.search.view.activity.SearchSelectTimeHooplaActivity

/** Opens the seeker's flows the open search leads to: the pet-care request and the indirect booking's start date and time. */
class SeekerNavigator {
    fun petCare(activity: Activity) {
        activity.startActivity(Intent(activity, PetCareActivity::class.java))
    }

    /** The indirect booking's first step, the one-time day and hours, answered to the activity under requestCode. */
    fun startIndirectBooking(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(activity, SearchSelectTimeHooplaActivity::class.java).putExtra("param_is_recurring", false), requestCode
        )
    }
}
