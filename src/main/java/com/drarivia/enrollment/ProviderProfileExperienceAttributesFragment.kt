package com.drarivia.enrollment

import android.widget.ScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.res.ViewIds
import com.drarivia.enrollment.viewmodel.ProviderExperienceViewModelFactory
import com.drarivia.enrollment.viewmodel.ProviderProfileExperienceAttributesViewModel

/** The caregiver's experience page; its action goes on through the screen's view model. */
class ProviderProfileExperienceAttributesFragment : EnrollmentAttributesFragment() {
    /** The rate caregivers near by ask, as the screen hears it. */
    val mAttributeValueIntegerLiveData = MutableLiveData<Int>()

    fun getScrollView(): ScrollView = requireView().findViewById(ViewIds.scroll_view)

    override fun onPageAction() {
        ViewModelProvider(requireActivity(), ProviderExperienceViewModelFactory())
            .get(ProviderProfileExperienceAttributesViewModel::class.java).onAction(requestGroup())
    }
}
