/*
 * Shows a bottom sheet where a provider marks side-job interests in a grid, and reports the choice
 * back through resultLiveData. setupViews builds the interest list, seeds the adapter's selection
 * from the profile, and wires up the grid, close and save listeners. A grid tap flips the cell's
 * activated flag and the shared selection set together. A delayed pass then re-applies state to
 * the cells already drawn. Save posts a Result in grid order, and close dismisses the sheet; both
 * log an analytics event. setupViews and both listeners read profile, which only the one-argument
 * constructor sets.
 */
package com.drarivia.member.view.profile

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import care.model.ServiceType as MerchandisingJobInterests
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import databinding.SidejobsPopoverBinding
import memberres.Drawables
import sh.LayoutIds
import memberres.ViewIds
import app.res.AdditionalPetType as ErrandsIconResources
import ii.BottomSheetPopOver
import ii.LiveDataEvent

class SideJobsPopover : BottomSheetPopOver {
    /**
     * Assigned in inflateContent. setupViews reads it afterwards to reach the close icon, grid and
     * save button.
     */
    private lateinit var binding: SidejobsPopoverBinding
    /**
     * Only the one-argument constructor sets this. setupViews reads serviceType and
     * merchandisingJobInterests from it, and both analytics events read serviceType.
     */
    private lateinit var profile: ProviderProfile
    /**
     * Gets a new Result on each Save tap. Close never posts to it.
     */
    internal val resultLiveData = LiveDataEvent<Result>()

    constructor() : super()

    /**
     * Delegates to the no-argument constructor first, then stores the profile for setupViews.
     */
    constructor(localProfile: ProviderProfile) : this() {
        this.profile = localProfile
    }

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // Inflated without a parent and not attached, then wrapped by the generated binding whose
        // root is handed back to the base class.
        val root = layoutInflater.inflate(LayoutIds.sidejobs_popover, null, false)
        binding = SidejobsPopoverBinding.bind(root)
        return binding.root
    }

    /**
     * The self-dismiss is requested before the base onCreate runs, and creation still goes on
     * afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Dismiss when recreated from a saved state
            dismissAllowingStateLoss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun setupViews(view: View) {
        // Eight interests in a fixed order. Grid positions are indices into this list, so the
        // adapter array, click lookups and save order all follow it.
        val sideJobsMutableList = arrayListOf(
            MerchandisingJobInterests.TRANSPORTATION,
            MerchandisingJobInterests.PET_HELP,
            MerchandisingJobInterests.COMPANION_CARE,
            MerchandisingJobInterests.MOVER,
            MerchandisingJobInterests.LIGHT_CLEANING,
            MerchandisingJobInterests.PERSONAL_ASSISTANT,
            MerchandisingJobInterests.SHOPPING,
            MerchandisingJobInterests.MEAL_PREP_LAUNDRY
        )
        // DATE_NIGHT is appended last only when the service type is none of HOUSEKEEPING,
        // PET_CARE, SENIOR_CARE or TUTORING. For example, a TUTORING profile gets 8 cells, while
        // any other type gets 9, with DATE_NIGHT at position 8.
        if (profile.serviceType != ServiceType.HOUSEKEEPING && profile.serviceType != ServiceType.PET_CARE && profile.serviceType != ServiceType.SENIOR_CARE && profile.serviceType != ServiceType.TUTORING)
            sideJobsMutableList.add(MerchandisingJobInterests.DATE_NIGHT)
        val closeButton = binding.sideJobsCloseIcon
        closeButton.setOnClickListener { dismissOnClose(this, it) }
        val sideJobs: GridView = binding.sideJobs
        // Set Save button
        val saveButton = binding.sideJobsCTA
        // The adapter receives an array copy of the list, so the list must be complete before this
        // point; later additions would not reach the grid.
        val adapter = SideJobsAdapter(
            requireContext(),
            sideJobsMutableList.toTypedArray()
        )
        // Requires merchandisingJobInterests.items to be an ArrayList, otherwise the cast throws
        sideJobsMutableList.filterTo(adapter.selected) { (profile.merchandisingJobInterests.items as ArrayList<*>).contains(it) }
        // The adapter is attached only after the selection set has been seeded, so the first
        // getView pass already draws selected cells with their selected icons.
        sideJobs.adapter = adapter
        //initial state refresh
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs once on the main looper, one second after setupViews. It re-applies the
            // activated flag and icon to every grid child present at that moment, using the
            // adapter's selection.
            refreshSelectedState(
                sideJobs,
                this,
                sideJobsMutableList,
                adapter
            )
        }, 1000)
        // Attach onclick listener for side jobs grid
        sideJobs.setOnItemClickListener { parent, view1, position, id ->
            view1.isActivated = !view1.isActivated
            // The flag is flipped first, and the selection follows the new flag. Because selected
            // is a set, repeat adds collapse. Tapping PET_HELP at position 1 twice adds it and
            // then removes it.
            if (view1.isActivated) adapter.selected.add(sideJobsMutableList[position]) else adapter.selected.remove(sideJobsMutableList[position])
            // Looks up the icon pair of the interest at the tapped position. Since the array copy
            // has the same order, this is the list entry at that index.
            val serviceImage = adapter.getSideJobImageId(sideJobsMutableList.toTypedArray()[position])
            val imageView = view1.findViewById<ImageView>(ViewIds.serviceImage)
            // third is the selected icon and second the unselected one, matching getView and
            // refreshSelectedState.
            if (view1.isActivated) {
                imageView.setImageResource(serviceImage.third)
            } else {
                imageView.setImageResource(serviceImage.second)
            }
        }
        // Save posts the current selection but leaves the sheet open.
        saveButton.setOnClickListener { saveSelection(this, sideJobs, it) }
    }

    /**
     * Adapter over a fixed array of interests. Each view's tag holds its enum value, and the
     * selection state is kept in selected, which refresh and save read.
     */
    class SideJobsAdapter internal constructor(
        private val context: Context,
        private val sideJobs: Array<MerchandisingJobInterests>
    ) : BaseAdapter() {
        /**
         * The one record of what is selected. It is filled from the profile in setupViews and
         * changed by grid taps. getView, refreshSelectedState and saveSelection all read it.
         */
        internal val selected = mutableSetOf<MerchandisingJobInterests>()

        override fun getCount(): Int {
            return sideJobs.size
        }

        /**
         * Returns the interest enum itself, which saveSelection casts back to read each position.
         */
        override fun getItem(position: Int): Any {
            return sideJobs[position]
        }

        /**
         * The position doubles as the item id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled convertView is reused. Its activated flag and icon are set here from
            // the adapter's selection.
            val view: View = convertView ?: LayoutInflater.from(context)
                .inflate(LayoutIds.side_job_item_layout, null)
            val sideJobsItem = sideJobs[position]
            val imageView = view.findViewById<ImageView>(ViewIds.serviceImage)
            val title = view.findViewById<TextView>(ViewIds.serviceLabel)
            // The tag stores the interest so that refreshSelectedState can map any attached child
            // back to its entry.
            view.tag = sideJobsItem
            view.isActivated = selected.contains(sideJobsItem)
            val sideJobServiceResources = getSideJobImageId(sideJobsItem)
            // The icon follows the activated flag just set from selected, so a scrolled-back or
            // recycled cell shows the right state.
            imageView.setImageResource(if (view.isActivated) sideJobServiceResources.third else sideJobServiceResources.second)
            title.text = sideJobServiceResources.first
            return view
        }

        /**
         * Returns a triple of (label, unselected icon, selected icon). The labels are fixed
         * English strings, not resources. DATE_NIGHT uses one drawable for both icon slots, so
         * selecting it changes the activated flag but not the picture. The else branch yields an
         * empty label with driving icons, but none of the nine interests built in setupViews reach
         * it.
         */
        fun getSideJobImageId(sideJob: MerchandisingJobInterests): Triple<String, Int, Int> {
            return when (sideJob) {
                MerchandisingJobInterests.TRANSPORTATION -> Triple(
                    "Driving", Drawables.ic_driving_side_job,
                    Drawables.ic_selected_driving_side_job
                )
                MerchandisingJobInterests.PET_HELP -> Triple(
                    "Pets", Drawables.ic_pets_side_job,
                    Drawables.ic_selected_pet_side_job
                )
                MerchandisingJobInterests.COMPANION_CARE -> Triple(
                    "Companion care",
                    Drawables.ic_companion_care_side_job,
                    Drawables.ic_selected_companion_care_side_job
                )
                MerchandisingJobInterests.MOVER -> Triple(
                    "Packing/moving",
                    Drawables.ic_mover_side_job,
                    Drawables.ic_selected_mover_side_job
                )
                MerchandisingJobInterests.LIGHT_CLEANING -> Triple(
                    "Light cleaning",
                    Drawables.ic_light_cleaning_side_job,
                    Drawables.ic_selected_light_cleaning_side_job
                )
                MerchandisingJobInterests.PERSONAL_ASSISTANT -> Triple(
                    "Personal assistant",
                    Drawables.ic_assistant_side_job,
                    Drawables.ic_selected_assistant_side_job
                )
                MerchandisingJobInterests.SHOPPING -> Triple(
                    "Groceries/errands",
                    Drawables.ic_groceries_side_job,
                    Drawables.ic_selected_groceries_side_job
                )
                MerchandisingJobInterests.MEAL_PREP_LAUNDRY -> Triple(
                    "Meal prep",
                    Drawables.ic_meal_prep_side_job,
                    Drawables.ic_selected_meal_prep_side_job
                )
                MerchandisingJobInterests.DATE_NIGHT -> Triple(
                    "Date night",
                    ErrandsIconResources.ic_date_night_vertical,
                    ErrandsIconResources.ic_date_night_vertical
                )
                else -> Triple(
                    "", Drawables.ic_driving_side_job,
                    Drawables.ic_selected_driving_side_job
                )
            }
        }
    }

    /**
     * Inner class, so each Result holds a reference to the popover that built it. selectedValues
     * is filled in grid order by saveSelection.
     */
    inner class Result {
        var selectedValues: MutableList<MerchandisingJobInterests> =
            mutableListOf()
    }

    companion object {
        private fun refreshSelectedState(
            sideJobs: GridView, this_: SideJobsPopover,
            sideJobsMutableList: MutableList<MerchandisingJobInterests>, adapter: SideJobsAdapter
        ) {
            // Only currently attached children are visited. Each child's icons come from its
            // tagged interest.
            for (i in 0 until sideJobs.childCount) {
                // Each child's tag was set in getView, so the casts below rely on every child
                // having come from SideJobsAdapter.
                val view1 = sideJobs.getChildAt(i)
                // The selection is seeded from the profile in setupViews. A child is activated
                // when its tagged interest is in the adapter's selection.
                view1.isActivated = adapter.selected.contains(view1.tag as MerchandisingJobInterests)
                val serviceImage = adapter.getSideJobImageId(
                    view1.tag as MerchandisingJobInterests
                )
                val imageView = view1.findViewById<ImageView>(ViewIds.serviceImage)
                // Same icon rule as the click listener: the third element when activated, the
                // second otherwise.
                if (view1.isActivated) {
                    imageView.setImageResource(serviceImage.third)
                } else {
                    imageView.setImageResource(serviceImage.second)
                }
            }
        }

        /**
         * Dismisses first, then logs an exit event tagged with the profile's service type and an
         * "Icon"/"Exit" pair. Nothing is posted to resultLiveData.
         */
        private fun dismissOnClose(this_: SideJobsPopover, view1: View) {
            this_.dismiss()
            AnalyticsTracker.getInstance().trackEvent(
                "Profile Updated",
                "Side Jobs",
                this_.profile.serviceType.trackingName(), "Icon", "Exit"
            )
        }

        /**
         * Collects the adapter's selected interests in grid order. If none are selected, an empty
         * result is still posted. The sheet is not dismissed here.
         */
        private fun saveSelection(this_: SideJobsPopover, sideJobs: GridView, view1: View) {
            val result = this_.Result()
            // The grid's adapter is the SideJobsAdapter set in setupViews, which is what makes
            // this cast hold.
            val adapter = sideJobs.adapter as SideJobsAdapter
            // The loop walks adapter positions rather than tap history. For example, tapping
            // SHOPPING and then PET_HELP yields [PET_HELP, SHOPPING].
            for (i in 0 until adapter.count) {
                val item = adapter.getItem(i) as MerchandisingJobInterests
                if (adapter.selected.contains(item)) {
                    result.selectedValues.add(item)
                }
            }
            // Runs from a click listener on the main thread, so the value is set directly.
            this_.resultLiveData.value = result
            // Logged after posting, tagged with the profile's service type and a "Button"/"Save"
            // pair.
            AnalyticsTracker.getInstance().trackEvent(
                "Profile Updated",
                "Side Jobs",
                this_.profile.serviceType.trackingName(), "Button", "Save"
            )
        }
    }
}
