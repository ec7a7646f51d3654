/*
 * Shows the hourly rate editor as a full-screen dialog whose body is a Compose screen.
 * showHourlyRateFragment stores the service id and rate as arguments, attaches the callback and
 * shows the dialog. onCreate injects the factory, onCreateView builds the view model from it and
 * hands both to Screen, and onStart stretches the window.
 */
package com.drarivia.member.view.profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.drarivia.patternlib.compose.ui.CareTheme
import care.model.ProviderProfile
import hourlyrate.HourlyRateViewModel
import fi.HourlyRateViewModelFactory
import injection.ProfileComponentFactory
import javax.inject.Inject

class HourlyRateFragment : DialogFragment() {

    /**
     * Set only through showHourlyRateFragment; it is not saved in arguments, so a fragment
     * recreated by the system holds no callback here, and its saved rate is handed to no one.
     */
    internal var onResult: ((ProviderProfile) -> Unit)? = null

    @Inject
    lateinit var viewModelFactory: HourlyRateViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before onCreateView reads viewModelFactory, because the lateinit field throws
        // if read while unset.
        ProfileComponentFactory.get().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The delegate is lazy and scoped to this fragment, so the factory is used only on first
        // access and an existing view model is reused when the view is rebuilt.
        val viewModel: HourlyRateViewModel by viewModels { viewModelFactory }
        return ComposeView(requireContext()).apply {
            setContent {
                CareTheme {
                    Screen(this@HourlyRateFragment, viewModel)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; matching the parent and clearing the background
        // leave all drawing to the Compose content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        const val SERVICE_ID = "serviceId"
        const val SELECTED_RATE = "selectedRate"

        /**
         * Arguments are set before show so that Screen can read them once the fragment is added.
         */
        fun showHourlyRateFragment(fragmentManager: FragmentManager, serviceId: String, selectedRate: Int, onResult: (ProviderProfile) -> Unit) {
            val fragment = HourlyRateFragment().apply {
                this.onResult = onResult
            }
            val bundle = Bundle().apply {
                putString(SERVICE_ID, serviceId)
                putInt(SELECTED_RATE, selectedRate)
            }
            fragment.arguments = bundle
            fragment.show(fragmentManager, "hourlyRateFragment")
        }
    }

}
