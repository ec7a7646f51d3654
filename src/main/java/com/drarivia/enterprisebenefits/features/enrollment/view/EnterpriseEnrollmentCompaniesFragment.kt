package com.drarivia.enterprisebenefits.features.enrollment.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.enterprisebenefits.features.enrollment.EnterpriseEnrollmentActivity
import com.drarivia.enterprisebenefits.features.enrollment.viewmodel.EnterpriseEnrollmentAction
import com.drarivia.enterprisebenefits.features.enrollment.viewmodel.EnterpriseEnrollmentCompaniesViewModel
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import databinding.EnterpriseEnrollmentCompaniesBinding
import enrollmentviews.BaseCompaniesFragment
import res.StringIds
import res.ViewIds

/**
 * EnterpriseEnrollmentCompaniesFragment is the view for the companies selection screen,
 * where the user searches for the company they wish to enroll with.
 */
class EnterpriseEnrollmentCompaniesFragment : BaseCompaniesFragment() {

    /**
     * The binding object for the layout.
     */
    private lateinit var binding: EnterpriseEnrollmentCompaniesBinding

    /**
     * The view model for the companies selection.
     */
    private val viewModel: EnterpriseEnrollmentCompaniesViewModel by viewModels()

    /**
     * The current search query.
     */
    private var searchQuery = ""

    /**
     * UI element.
     */
    private lateinit var companiesEditText: CareTextInput

    /**
     * UI element.
     */
    private lateinit var companiesRecyclerView: RecyclerView

    /**
     * UI element.
     */
    private lateinit var backButton: ImageView

    /**
     * UI element.
     */
    private lateinit var loginButton: Button

    /**
     * UI element.
     */
    private lateinit var benefitsButton: Button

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
        binding = EnterpriseEnrollmentCompaniesBinding.inflate(
            inflater, container,
            false
        )
        binding.lifecycleOwner = this
        binding.header.bindViews(this)
        return binding.root
    }

    /**
     * Called after the view has been created.
     * Used to set up the views and observers.
     *
     * @param view the created view.
     * @param savedInstanceState the saved state if there is one.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The view is tracked each time the view is created, so returning from the back stack
        // counts again.
        viewModel.trackCompanyView()
        (activity as EnterpriseEnrollmentActivity).resetDialogFragment()
        companiesEditText = view.findViewById(ViewIds.text_input_company)
        (companiesEditText.textInputEditText.apply {
            // With a single line and IME_ACTION_DONE, the keyboard shows Done instead of adding a
            // newline to the query.
            setSingleLine(true)
            imeOptions = EditorInfo.IME_ACTION_DONE
        })
        companiesRecyclerView = view.findViewById(ViewIds.recycler_view_companies)
        backButton = view.findViewById(ViewIds.ivBack)
        loginButton = view.findViewById(ViewIds.button_enroll_login)
        benefitsButton = view.findViewById(ViewIds.button_enroll_benefits)
        view.findViewById<TextView>(ViewIds.tvHeader).text =
            getString(StringIds.enrollment_companies_title)

        backButton.setOnClickListener {
            viewModel.handleActionClicked(EnterpriseEnrollmentAction.BACK)
        }
        companiesEditText.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Every edit, including clearing the field, starts a lookup; a null Editable becomes
            // an empty query.
            override fun afterTextChanged(s: Editable?) {
                searchQuery = s?.toString().orEmpty()
                viewModel.lookupCompanies(searchQuery)
            }
        })
        loginButton.setOnClickListener {
            viewModel.handleActionClicked(EnterpriseEnrollmentAction.LOGIN)
        }
        benefitsButton.setOnClickListener {
            viewModel.handleActionClicked(EnterpriseEnrollmentAction.ROUTE_TO_MEDICAL_BENEFITS)
        }
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed even
        // if the fragment stays alive. The whole list is redrawn on every emission, and nothing
        // happens while no adapter is attached.
        viewModel.companies.observe(viewLifecycleOwner) {
            companiesRecyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
