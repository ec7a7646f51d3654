/*
 * Shows the provider's extra-service interests, taken from the profile view model, as
 * icon-and-label tiles in a flow layout. inflate builds the empty container. bind reads the
 * profile's interest list, maps each entry through JobMapper, skips UNKNOWN types and appends one
 * tile per job. getItemView picks each tile's icon and label from the mSideJobs table by type. The
 * handler and update hooks are empty, so tiles are added only when bind runs.
 */
package com.drarivia.member.view.profile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.drarivia.member.view.profile.ProviderProfileViewFragment
import com.drarivia.patternlib.CustomTextView
import care.model.ProviderProfile.Job
import care.model.ProviderProfile.JobMapper
import care.model.ServiceType as SideJobType
import shared.app.pattern.form.binding.AttributeBinder.AttributeMode
import shared.app.profile.DrawableRes
import shared.app.profile.IdRes
import shared.app.profile.LayoutRes2
import app.resources.StringResources as StringRes
import shared.app.profile.viewmodel.ProfileViewModel
import org.apmem.tools.layouts.FlowLayout

class AdditionalServicesViewAdapter(@JvmField val mFragment: ProviderProfileViewFragment) : AttributePlaceHolderViewAdapter(mFragment) {

    /**
     * Maps each service type to its icon and label resources. Tiles appear in the profile's
     * interest order, not this table's order. For example, MEAL_PREP_LAUNDRY yields ic_mealprep
     * with merch_meal_prep.
     */
    @JvmField
    val mSideJobs = arrayOf(
            SideJob(SideJobType.TRANSPORTATION, DrawableRes.ic_transportation, StringRes.merch_transportation),
            SideJob(SideJobType.LIGHT_CLEANING, DrawableRes.ic_lightcleaning, StringRes.merch_cleaning),
            SideJob(SideJobType.SHOPPING, DrawableRes.ic_errandsgroceries, StringRes.merch_groceries),
            SideJob(SideJobType.MEAL_PREP_LAUNDRY, DrawableRes.ic_mealprep, StringRes.merch_meal_prep),
            SideJob(SideJobType.PET_HELP, DrawableRes.ic_helpwithpets, StringRes.merch_dog_walking),
            SideJob(SideJobType.PERSONAL_ASSISTANT, DrawableRes.ic_organizinglaundry, StringRes.merch_personal_assistant),
            SideJob(SideJobType.MOVER, DrawableRes.ic_packingmoving, StringRes.merch_moving),
            SideJob(SideJobType.COMPANION_CARE, DrawableRes.ic_companioncare, StringRes.merch_companion)
    );

    /**
     * Pairs a service type with the drawable and string resource ids that getItemView applies.
     */
    data class SideJob(val sideJobType: SideJobType, val drawableId: Int, val labelId: Int)

    override fun inflate(context: Context?, attrId: String, mode: AttributeMode): View {
        /**
         * With a null root the layout's root params are not applied here, and the view is returned
         * unattached.
         */
        return LayoutInflater.from(context).inflate(LayoutRes2.profile_side_jobs, null, false)
    }

    override fun bind(attrId: String, mode: AttributeMode, view: View) {
        val activity = mFragment.activity
        if (activity != null) {
            // The provider is scoped to the activity, so other fragments in it get the same
            // ProfileViewModel instance; a detached fragment skips bind and adds no tiles.
            val viewModel = ViewModelProvider(activity, mFactory).get(ProfileViewModel::class.java)
            val flowLayout = view.findViewById<FlowLayout>(IdRes.flow_layout_side_jobs)
            val sideJobsList = viewModel.providerProfile
            val jobsList: MutableList<Job> = ArrayList()
            // A null profile or a null interest list falls back to an empty list, leaving the flow
            // layout without children.
            val sideJobs: MutableList<SideJobType> = sideJobsList?.merchandizeJobInterests?.mInterests ?: ArrayList()
            for (job in sideJobs) {
                jobsList.add(JobMapper.getInstance().map(job))
            }
            // Side jobs of unknown type are not shown
            for (job in jobsList) {
                if (job.type != SideJobType.UNKNOWN) {
                    // Each tile is appended after the flow layout's existing children, in
                    // interest-list order.
                    flowLayout.addView(getItemView(job))
                }
            }
        }
    }

    override fun bindHandlers(attrId: String, mode: AttributeMode, view: View) {
    }

    override fun updateBoundData(attrId: String, mode: AttributeMode) {
    }

    private fun getItemView(item: Job): View {
        // Inflated with the fragment's context and left unattached until bind adds it to the flow
        // layout.
        val view = LayoutInflater.from(mFragment.context).inflate(LayoutRes2.provider_profile_side_job_item, null, false)
        val jobImage = view.findViewById<View>(IdRes.job_image) as ImageView
        val jobDesc = view.findViewById<CustomTextView>(IdRes.job_desc) as TextView
        // Linear search of the table; the first entry with a matching type wins.
        val sideJob = mSideJobs.find { it.sideJobType == item.type }
        // A type absent from the table still gets a tile, keeping the image and text from the item
        // layout.
        if (sideJob != null) {
            jobImage.setImageResource(sideJob.drawableId)
            jobDesc.setText(sideJob.labelId)
        }
        return view
    }
}
