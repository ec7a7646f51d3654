package reimbursecheck

import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import com.drarivia.enterprisebenefits.features.reimburse.check.ReimburseCheckActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * What the check screen shows of its view model, by [kind]: 0 the member's address (kept by the screen and put
 * into its fields), 1 loading (submit is off meanwhile), 2 an error (its message in a dialog).
 */
class CheckDataHandler(private val activity: ReimburseCheckActivity, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> (value as? MemberAddressObject)?.let { address ->
                activity.memberAddress = address
                activity.addressLineInput.text = address.addressLine1
                activity.findViewById<CareTextInput>(R.id.set_check_address_city_input).text = address.city
                activity.findViewById<CareTextInput>(R.id.set_check_address_state_input).text = address.state
                activity.findViewById<CareTextInput>(R.id.set_check_address_zip_input).text = address.zip
            }
            1 -> activity.findViewById<Button>(R.id.btnSubmit).isEnabled = value != true
            2 -> AlertDialog.Builder(activity).setMessage(value.toString()).setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
