/*
 * Shows a short toast naming the selected service type; both kind values show the same message,
 * and a null type is printed as "null".
 */
package app.attribute

import android.widget.Toast
import app.member.ServiceType
import com.drarivia.testharness.hoopla.HooplaVerticalSelectionActivity

class VerticalSelectionListener(val activity: HooplaVerticalSelectionActivity, val kind: Int) : (ServiceType?) -> Unit {
    override operator fun invoke(serviceType: ServiceType?) {
        when (kind) {
            0 -> Toast.makeText(activity, "$serviceType selected", Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(activity, "$serviceType selected", Toast.LENGTH_SHORT).show()
        }
    }
}
