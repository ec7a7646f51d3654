/*
 * Wires a shared view model into the screen. The list reads the view model's current companies on
 * every count and bind. A single observer turns each pending action into leaving, signing in or
 * opening the benefits hub.
 */
package enrollmentviews

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.config.oauth.OauthEnvironment
import com.drarivia.android.careview.R
import com.drarivia.common.ui.oauth.OAuthActivity
import com.drarivia.enterprisebenefits.domain.models.EnrollmentCompanyModel
import com.drarivia.enterprisebenefits.features.benefits.EnterpriseBenefitsActivity
import com.drarivia.enterprisebenefits.features.enrollment.viewmodel.EnterpriseEnrollmentAction
import com.drarivia.enterprisebenefits.features.enrollment.viewmodel.EnterpriseEnrollmentCompaniesViewModel
import oauth.OauthConfig
import res.ViewIds

/**
 * The base of enterprise enrollment's company step: lists the companies its view model found (one
 * enterprise_enrollment_item row each), opens the information step with the company picked, and carries out the
 * member's taps the view model keeps: back leaves enrollment, log in opens the sign-in (its answer goes to the
 * enrollment screen), the benefits open the benefits hub.
 */
abstract class BaseCompaniesFragment : Fragment() {

    /**
     * Scoped to this fragment's own ViewModelStore through viewModels(), not to the activity's.
     */
    private val companiesViewModel: EnterpriseEnrollmentCompaniesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up once per view; its adapter keeps no copy of the companies and asks
        // the view model each time.
        view.findViewById<RecyclerView>(ViewIds.recycler_view_companies).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CompaniesAdapter()
        }
        // Observed with the view's lifecycle, so the observer stops when the view is destroyed and
        // is not stacked again after back navigation.
        companiesViewModel.action.observe(viewLifecycleOwner) { action ->
            action ?: return@observe
            // Carried out once: back from a later step does not repeat it.
            companiesViewModel.action.value = null
            when (action) {
                EnterpriseEnrollmentAction.BACK -> requireActivity().finish()
                // Each endpoint and the client id are read from the current OAuth environment at
                // tap time; the first argument is null and the extra parameters map is empty.
                EnterpriseEnrollmentAction.LOGIN -> OAuthActivity.startForResult(
                    requireActivity(),
                    OauthConfig(
                        null,
                        OauthEnvironment.current.authorizationUrl(),
                        OauthEnvironment.current.tokenUrl(),
                        OauthEnvironment.current.redirectUri(),
                        OauthEnvironment.current.clientId(),
                        hashMapOf()
                    ),
                    REQUEST_CODE_LOGIN
                )
                // Starts a separate activity; this screen is not finished, so it stays beneath the
                // benefits hub.
                EnterpriseEnrollmentAction.ROUTE_TO_MEDICAL_BENEFITS ->
                    startActivity(Intent(requireContext(), EnterpriseBenefitsActivity::class.java))
            }
        }
    }

    /**
     * Entries that are not companies are dropped and a null list counts as empty. For example,
     * three entries with one of another type show two rows, and count and bind agree on that same
     * filtered list.
     */
    private fun companies() = companiesViewModel.companies.value.orEmpty().filterIsInstance<EnrollmentCompanyModel>()

    private inner class CompaniesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.enterprise_enrollment_item, parent, false)
        ) {}

        // Re-read on each call, so the row count follows whatever the view model holds at layout
        // time.
        override fun getItemCount() = companies().size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Indexes into the same filtered list that getItemCount measured.
            val company = companies()[position]
            holder.itemView.findViewById<TextView>(ViewIds.title).text = company.name
            holder.itemView.setOnClickListener {
                // The name travels as the companyName bundle argument, which
                // CompanyNameArgs.fromBundle reads back on the information step.
                findNavController().navigate(R.id.action_companies_to_information, CompanyNameArgs(company.name).toBundle())
            }
        }
    }

    private companion object {
        /**
         * Identifies the sign-in's result among the activity's results, so it must differ from any
         * other request code that activity uses.
         */
        const val REQUEST_CODE_LOGIN = 3001
    }
}
