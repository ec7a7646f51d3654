/*
 * Builds the enrollment form from eight named text inputs and one role picker. Each keystroke in
 * any input hands all the inputs to the information fragment's button-state check. The enroll tap
 * gathers each input's trimmed text under its name into one map for the view model.
 */
package enrollmentviews

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.drarivia.enterprisebenefits.features.enrollment.view.EnterpriseEnrollmentInformationFragment
import com.drarivia.enterprisebenefits.features.enrollment.viewmodel.EnterpriseEnrollmentInformationViewModel
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import res.ViewIds

/**
 * The base of enterprise enrollment's information step: each edit re-checks whether the enroll button may be used,
 * the enroll button sends the employee's details (each under its name, with the role picked) and back returns to the
 * company step.
 */
abstract class BaseInformationFragment : Fragment() {

    private val informationViewModel: EnterpriseEnrollmentInformationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys are the field names the view model receives; each id is resolved to its input
        // once per view.
        val inputs = mapOf(
            "employeeId" to ViewIds.text_view_employee_id,
            "birthDate" to ViewIds.text_view_birthday,
            "firstName" to ViewIds.text_view_first_name,
            "lastName" to ViewIds.text_view_last_name,
            "address" to ViewIds.text_view_address,
            "email" to ViewIds.text_view_email,
            "zipCode" to ViewIds.text_view_zip_code,
            "password" to ViewIds.text_view_password
        ).mapValues { view.findViewById<CareTextInput>(it.value) }
        // Each input's listener passes the whole list, so the check sees every field, not only the
        // one edited.
        inputs.values.forEach { input ->
            input.textInputEditText.doAfterTextChanged {
                EnterpriseEnrollmentInformationFragment.updateEnrollButtonState(
                    this as EnterpriseEnrollmentInformationFragment, inputs.values.toList()
                )
            }
        }
        val roles = view.findViewById<SelectionPillsLayout>(ViewIds.selection_pills_role)
        view.findViewById<Button>(ViewIds.button_enroll).setOnClickListener {
            // Null text becomes an empty string and whitespace is trimmed, so "  1234 " is sent as
            // "1234".
            val details = inputs.mapValues { it.value.textInputEditText.text?.toString()?.trim().orEmpty() }
            // With no role selected the map carries no role key at all, rather than an empty
            // value.
            informationViewModel.enroll(roles.selectedItem?.let { details + ("role" to it) } ?: details)
        }
        // Returns to the previous destination of the navigation graph, the company step.
        view.findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { findNavController().navigateUp() }
    }
}
