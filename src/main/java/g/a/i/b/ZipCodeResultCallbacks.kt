package g.a.i.b

import android.app.Activity
import com.drarivia.enrollment.SeekerEnrollmentAttributesActivity

/** What the ZIP code screen settled on, handed on once it closes: the seeker's enrollment pages take the ZIP code. */
object ZipCodeResultCallbacks {
    val onZipCodeResult = ZipCodeResult()

    class ZipCodeResult {
        /** The number of caregivers found there, as the map last counted them. */
        var numberOfProviders = 0

        fun deliver(activity: Activity, zipCode: String, numberOfProviders: Int) {
            SeekerEnrollmentAttributesActivity.zipCode = zipCode
            this.numberOfProviders = numberOfProviders
        }
    }
}
