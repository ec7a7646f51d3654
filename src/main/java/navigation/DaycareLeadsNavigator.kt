package navigation

import android.app.Activity
import android.content.Intent
import com.drarivia.seeker.scheduling.features.dayCare.DayCareLeadActivity

/** Opens the daycare-leads flow, as the open search does when daycare is picked as the care type. */
class DaycareLeadsNavigator {
    fun startDaycareLeads(activity: Activity) {
        activity.startActivity(Intent(activity, DayCareLeadActivity::class.java))
    }
}
