package routing

import android.app.Activity
import navigation.Navigator

/** Hands a screen whose steps are done on to its navigator, which opens what comes after them. */
object NavigationHelper {
    @JvmStatic
    fun navigate(navigator: Navigator, activity: Activity) {
        navigator.openNextStep(activity)
    }
}
