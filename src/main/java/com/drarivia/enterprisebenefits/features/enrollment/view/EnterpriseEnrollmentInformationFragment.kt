package com.drarivia.enterprisebenefits.features.enrollment.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.drarivia.common.ui.CommonStrings
import com.drarivia.enterprisebenefits.features.enrollment.viewmodel.EnterpriseEnrollmentInformationViewModel
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.common.ui.ErrorPopupDialog
import app.res.StringResources as DialogStrings
import databinding.EnterpriseEnrollmentInformationBinding
import enrollmentviews.BaseInformationFragment
import enrollmentviews.CompanyNameArgs
import forms.FormState
import res.ViewIds

/**
 * EnterpriseEnrollmentInformationFragment is the view for the enrollment screen.
 * The company name is received through the navigation arguments and the user enters
 * their employee information.
 */
class EnterpriseEnrollmentInformationFragment : BaseInformationFragment() {
    companion object {

        /**
         * Function to enable the enroll button if necessary data is present.
         *
         * @param inputs the list of inputs to check.
         */
        @JvmStatic
        fun updateEnrollButtonState(fragment: EnterpriseEnrollmentInformationFragment, inputs: List<CareTextInput>) {
            // When a role is required, the button also stays disabled until a role pill is
            // selected.
            if (fragment.formState.requiresRole) {
                // Blank text, including whitespace only, counts as missing.
                val enableEnrollmentButton = !inputs.any { input -> input.textInputEditText.text.isNullOrBlank() } && fragment.rolesPillsLayout.selectedItem != null
                fragment.enrollButton.isEnabled = enableEnrollmentButton
            } else {
                fragment.enrollButton.isEnabled = !inputs.any { input -> input.textInputEditText.text.isNullOrBlank() }
            }
        }

        /**
         * Function to show a popup error screen for the Enterprise Benefits flow.
         *
         */
        @JvmStatic
        fun showErrorPopup(fragment: EnterpriseEnrollmentInformationFragment, subHeader: String) {
            // With no callback, dismissing the dialog leaves the user on the form so they can
            // correct it.
            val callback = null
            ErrorPopupDialog(
                "",
                CommonStrings.error_header,
                subHeader,
                -1,
                Gravity.CENTER,
                "",
                DialogStrings.ok,
                callback
            ).show(fragment.requireActivity().supportFragmentManager, "error_popup")
        }
    }

    /**
     * The binding object for the layout.
     */
    private lateinit var binding: EnterpriseEnrollmentInformationBinding

    /**
     * The view model for the enrollment information.
     */
    private val viewModel: EnterpriseEnrollmentInformationViewModel by viewModels()

    /**
     * Form state manager for this view.
     */
    private var formState = FormState()

    /**
     * UI element.
     */
    private lateinit var backButton: ImageView

    /**
     * UI element.
     */
    private lateinit var companyTextView: TextView

    /**
     * UI element.
     */
    private lateinit var employeeIdInput: CareTextInput

    /**
     * UI element.
     */
    private lateinit var rolesPillsLayout: SelectionPillsLayout

    /**
     * UI element.
     */
    private lateinit var birthdayInput: CareTextInput

    /**
     * UI element.
     */
    private lateinit var firstNameInput: CareTextInput

    /**
     * UI element.
     */
    private lateinit var lastNameInput: CareTextInput

    /**
     * UI element.
     */
    private lateinit var addressInput: CareTextInput

    /**
     * UI element.
     */
    private lateinit var emailInput: CareTextInput

    /**
     * UI element.
     */
    private lateinit var zipCodeInput: CareTextInput

    /**
     * UI element.
     */
    private lateinit var passwordInput: CareTextInput

    /**
     * UI element.
     */
    private lateinit var enrollButton: Button

    /**
     * The bundle received from the prior view.
     */
    private val companyNameHolder: CompanyNameArgs by navArgs()

    /**
     * Override the onCreateView method to handle binding the view for the View.
     *
     * @param inflater the inflater to use for creating the view.
     * @param container the view group containing this view.
     * @param savedInstanceState saved bundle from a previous state if not the initial launch.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnterpriseEnrollmentInformationBinding.inflate(
            inflater, container,
            false
        )
        binding.lifecycleOwner = this
        binding.header.bindViews(this)
        return binding.root
    }

    /**
     * Called after the view has been created.
     *
     * @param view the created view.
     * @param savedInstanceState the saved state if there is one.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackFormView()

        backButton = view.findViewById(ViewIds.ivBack)
        companyTextView = view.findViewById(ViewIds.text_view_company_name)
        employeeIdInput = view.findViewById(ViewIds.text_view_employee_id)
        rolesPillsLayout = view.findViewById(ViewIds.selection_pills_role)
        birthdayInput = view.findViewById(ViewIds.text_view_birthday)
        firstNameInput = view.findViewById(ViewIds.text_view_first_name)
        lastNameInput = view.findViewById(ViewIds.text_view_last_name)
        addressInput = view.findViewById(ViewIds.text_view_address)
        emailInput = view.findViewById(ViewIds.text_view_email)
        zipCodeInput = view.findViewById(ViewIds.text_view_zip_code)
        passwordInput = view.findViewById(ViewIds.text_view_password)
        enrollButton = view.findViewById(ViewIds.button_enroll)

        // While loading, the button is disabled; once loading ends it is re-enabled without
        // re-checking the inputs.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading -> enrollButton.isEnabled = isLoading != true }
        // Null or blank messages are skipped, so clearing the error never opens an empty popup.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message -> if (!message.isNullOrBlank()) showErrorPopup(this, message) }
        // The form state replaces the default, which changes whether a role is required on the
        // next button-state check.
        viewModel.formState.observe(viewLifecycleOwner) { state -> formState = state }
        // The activity finishes only on a true value; false or null keeps the form open.
        viewModel.enrolled.observe(viewLifecycleOwner) { enrolled -> if (enrolled == true) requireActivity().finish() }
        // Any emission here finishes the activity, whatever value it carries.
        viewModel.formUnavailable.observe(viewLifecycleOwner) { requireActivity().finish() }

        //Setup values passed to the view initially
        companyTextView.text = companyNameHolder.companyName
        // The company name from the navigation arguments is shown first and then passed to the
        // view model to load the matching enrollment form.
        viewModel.loadEnrollmentInformation(companyNameHolder.companyName)
    }
}
