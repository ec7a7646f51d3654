package callbacks

import android.view.View
import app.attribute.result.ServerStatus
import com.drarivia.search.view.activity.HeaderFiltersProvidersActivity
import widgets.AddressLookupCallback

/**
 * A ZIP code lookup's answer by kind. Kind 1: the search's header filters show the ZIP's city and state, or their
 * ZIP error when the server knows no such ZIP.
 */
class ZipCheckCallback(private val target: Any, private val kind: Int) : AddressLookupCallback {
    override fun onAddressResult(status: ServerStatus?, city: String?, state: String?, zip: String?) {
        if (kind == 1) {
            val screen = target as HeaderFiltersProvidersActivity
            val found = status == ServerStatus.OK && city != null && state != null
            screen.mCityStateView.text = if (found) "$city, $state" else ""
            screen.mCityStateView.visibility = if (found) View.VISIBLE else View.GONE
            screen.mZipcodeErrorView.visibility = if (found) View.GONE else View.VISIBLE
        }
    }
}
