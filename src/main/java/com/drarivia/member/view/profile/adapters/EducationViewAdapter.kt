/*
 * Fills two navigation rows from the profile view model: highest school level and education
 * details. Each row is hidden when its value is null or empty. bind fetches the view model from
 * the fragment's activity when it is attached; otherwise it uses whatever mViewModel already
 * holds. The handler and update hooks are empty.
 */
package com.drarivia.member.view.profile.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.drarivia.member.view.profile.ProviderProfileViewFragment
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import shared.app.pattern.form.binding.AttributeBinder.AttributeMode
import shared.app.profile.IdRes
import shared.app.profile.LayoutRes2
import shared.app.profile.viewmodel.ProfileViewModel

class EducationViewAdapter(@JvmField val mFragment: ProviderProfileViewFragment) : AttributePlaceHolderViewAdapter(mFragment) {

    override fun inflate(context: Context?, attrId: String, mode: AttributeMode): View {
        return LayoutInflater.from(context).inflate(LayoutRes2.profile_education, null, false)
    }

    override fun bind(attrId: String, mode: AttributeMode, view: View) {
        val activity = mFragment.activity
        if (activity != null) {
            mViewModel = ViewModelProvider(activity, mFactory).get(ProfileViewModel::class.java)
        }
        // The text goes into the row's rightView, which this cast requires to be a CustomTextView.
        val schoolType = view.findViewById<NavigationItem>(IdRes.profile_school_type)
        (schoolType.rightView as CustomTextView).text = mViewModel.providerProfile?.mHighestSchoolLevel
        // TextUtils.isEmpty counts null as empty, so a null profile, null level or "" gives GONE.
        schoolType.visibility = if (TextUtils.isEmpty(mViewModel.providerProfile?.mHighestSchoolLevel)) View.GONE else View.VISIBLE

        val school = view.findViewById<NavigationItem>(IdRes.profile_school)
        (school.rightView as CustomTextView).text = mViewModel.providerProfile?.mEducationDetails
        // Checked apart from the school level, so both rows can be hidden at once.
        school.visibility = if (TextUtils.isEmpty(mViewModel.providerProfile?.mEducationDetails)) View.GONE else View.VISIBLE
    }

    override fun bindHandlers(attrId: String, mode: AttributeMode, view: View) {
    }

    override fun updateBoundData(attrId: String, mode: AttributeMode) {
    }

}
