package screens

import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.buc.EmergencyContactsActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * The emergency contacts form's fields and the view model's names for them: the first contact's first and last
 * names and phone, the second contact's, and the member's own phone (relationships come from the pills).
 */
internal object BucForm {
    fun text(activity: EmergencyContactsActivity, id: Int) = activity.findViewById<CareTextInput>(id).text.trim()

    /** Reads what is typed into the view model and checks whether the form can be sent. */
    fun read(activity: EmergencyContactsActivity) {
        val viewModel = activity.viewModel
        viewModel.contact1.firstName = text(activity, R.id.inputFirstName)
        viewModel.contact1.lastName = text(activity, R.id.inputLastName)
        viewModel.contact1.phoneNumber = text(activity, R.id.inputPrimaryPhone).filter { it.isDigit() }
        viewModel.contact2.firstName = text(activity, R.id.inputContactName)
        viewModel.contact2.lastName = text(activity, R.id.inputMiddleName)
        viewModel.contact2.phoneNumber = text(activity, R.id.inputSecondaryPhone).filter { it.isDigit() }
        viewModel.phoneNumber = text(activity, R.id.inputTertiaryPhone).filter { it.isDigit() }
        viewModel.updateSubmitEnabled()
    }
}
