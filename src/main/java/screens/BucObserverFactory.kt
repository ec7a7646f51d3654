package screens

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.buc.EmergencyContactsActivity
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * What the emergency contacts screen shows of its view model, by kind: 0 saved (the screen closes), 1 save on or
 * off, 2 loading, 3 the server's message, 4 the contacts kept (put back into the form).
 */
class BucObserverFactory(private val activity: EmergencyContactsActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value == true) activity.finish()
            1 -> activity.findViewById<Button>(R.id.btnSave).isEnabled = value == true
            2 -> activity.findViewById<ProgressBar>(R.id.progressBuc).visibility = if (value == true) View.VISIBLE else View.GONE
            3 -> activity.findViewById<TextView>(R.id.tvPrimaryError).apply {
                text = value as? String
                visibility = if (value == null) View.INVISIBLE else View.VISIBLE
            }
            else -> showContacts()
        }
    }

    private fun showContacts() {
        val viewModel = activity.viewModel
        // An empty value is left out: the field keeps its hint.
        fun put(id: Int, text: String) {
            if (text.isNotEmpty()) activity.findViewById<CareTextInput>(id).setText(text)
        }
        // A pill already selected is left alone (a second selection would take it back).
        fun choose(id: Int, relationship: String?) {
            val pills = activity.findViewById<SelectionPillsLayout>(id)
            if (relationship != null && pills.findViewWithTag<View>(relationship)?.isSelected == false) pills.setSelectedItem(relationship)
        }
        // The contacts are read before the fields are written: each field written reads the form anew.
        val first = viewModel.contact1.copy()
        val second = viewModel.contact2.copy()
        val phone = viewModel.phoneNumber
        val relationship = viewModel.selectedRelationship
        put(R.id.inputFirstName, first.firstName)
        put(R.id.inputLastName, first.lastName)
        put(R.id.inputPrimaryPhone, first.phoneNumber)
        put(R.id.inputContactName, second.firstName)
        put(R.id.inputMiddleName, second.lastName)
        put(R.id.inputSecondaryPhone, second.phoneNumber)
        put(R.id.inputTertiaryPhone, phone)
        choose(R.id.pillsRelationship, first.relationship?.id)
        choose(R.id.pillsDependent, second.relationship?.id)
        choose(R.id.pillsTertiary, relationship?.id)
    }
}
