/*
 * Renders a dashboard module that shows caregivers in tabs, one tab per entry of a string array,
 * with up to four caregivers per tab in a two-row grid. The presenter registers itself for the
 * "PROVIDERS" module and always hands out one view type, one layout and one holder class. On bind,
 * the holder rebuilds the tabs, merges any replacement groups passed in the module extras, and
 * binds the group that matches the selected tab. Selecting another tab rebinds the same grid views
 * with that tab's group. Taps on caregivers, the overflow tile or the empty-state button go
 * through the companion helpers to the interaction listener.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.drarivia.dashboard.model.CareGiversContent
import com.drarivia.dashboard.model.CareGiversGroupType
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.patternlib.hoopla.Avatar
import com.google.android.material.tabs.TabLayout
import app.ui.resources.ColorIds as BucColors
import app.ui.resources.StyleRes as BucThemes
import dashboard.DrawableIds as HooplaDrawableIds
import util.ViewUtils as ImageLoader
import dashboard.ArrayIds
import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.FavoritesTag
import interaction.InteractionListener
import interaction.ModuleActionContext
import interaction.ModuleClickEvent
import interaction.ProviderIdEvent
import interaction.RecentlyViewedTag
import interaction.SearchParams

/**
 * mInteractionListener is read only by the companion click helpers, and each one casts it to
 * InteractionHandler, so a listener of any other type throws on the first tap.
 */
class HooplaProvidersModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    /**
     * This is the only view type the presenter hands out, and getLayoutId maps it to the
     * caregivers layout.
     */
    private val VIEW_TYPE_PROVIDERS = 30

    /**
     * Registration runs at construction, so creating the presenter is enough for the registry to
     * route "PROVIDERS" modules and this view type to it.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule("PROVIDERS")
            .addViewType(VIEW_TYPE_PROVIDERS)
    }

    /**
     * Always returns a ProvidersGroupsViewHolder, whatever layout is passed. Binding relies on
     * views found by id in the caregivers layout.
     */
    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ProvidersGroupsViewHolder(view)
    }


    /**
     * Unknown view types get the empty layout instead of an error.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_PROVIDERS -> LayoutIds.hoopla_caregivers_module
            else -> LayoutIds.empty_layout
        }
    }

    /**
     * Every module gets the same view type, whatever its content.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_PROVIDERS
    }

    /**
     * Holds one module row, and mView is its root. The class is inner so that its click lambdas
     * can pass the outer presenter to the companion helpers.
     */
    inner class ProvidersGroupsViewHolder(view: View) : DashboardModuleViewHolder(view) {


        /**
         * Slots 0 and 1 form the first row and slot 2 is the first item of the second row. Index 3
         * or higher gives the fourth slot's container, which holds both a caregiver item and a
         * "more" tile.
         */
        private fun getItemView(index: Int): View {
            return when (index) {
                0 -> mView.findViewById(ViewIds.care_givers_tab_row1_item1)
                1 -> mView.findViewById(ViewIds.care_givers_tab_row1_item2)
                2 -> mView.findViewById(ViewIds.care_givers_tab_row2_item1)
                else -> mView.findViewById(ViewIds.care_givers_tab_row2_item2_container)
            }
        }

        /**
         * Shows either the empty state or the caregiver grid for one group. It first shows the
         * empty layout and hides the grid, so a null segment returns with the empty layout visible
         * and its texts unchanged. For an empty list, the texts and button depend on the group
         * type. Otherwise the grid is filled and the two layouts are swapped at the end.
         */
        fun bindSegment(
            segment: CareGiversContent.CareGiversGroup?,
            moduleType: String
        ) {

            val careGiversTabContainer = mView.findViewById(ViewIds.care_givers_tab_content) as ConstraintLayout

            val care_givers_tab_empty_layout = mView.findViewById<View>(ViewIds.care_givers_tab_empty_content)

            care_givers_tab_empty_layout.visibility = View.VISIBLE
            careGiversTabContainer.visibility = View.GONE

            // Tracking runs before the null and empty checks, so it also fires for tabs that have
            // no content.
            AnalyticsTracker.getInstance().trackSegment(layoutPosition, -1, moduleType)


            when {
                segment == null -> {
                    //TODO: Do we need to show any state?
                    return
                }
                // Only the best-match empty state shows the call-to-action button, which leads to
                // emptyCtaClick with this segment. Recently viewed and favorites hide the button.
                // Any other group type keeps the texts and button state left by an earlier bind.
                segment.mCareGiversList.isEmpty() -> {
                    when (segment.mGroup) {
                        CareGiversGroupType.BEST_MATCH -> {

                            care_givers_tab_empty_layout.findViewById<TextView>(ViewIds.care_givers_tab_empty_title)
                                .setText(StringIds.zero_best_match_title)

                            care_givers_tab_empty_layout.findViewById<TextView>(ViewIds.care_givers_tab_empty_description)
                                .setText(StringIds.zero_best_match_description)

                            care_givers_tab_empty_layout.findViewById<Button>(ViewIds.care_givers_tab_empty_cta).visibility =
                                View.VISIBLE
                            care_givers_tab_empty_layout.findViewById<Button>(ViewIds.care_givers_tab_empty_cta)
                                .setOnClickListener { view ->
                                    emptyCtaClick(this@HooplaProvidersModulePresenter, moduleType, this, segment, view)
                                }

                        }
                        CareGiversGroupType.RECENTLY_VIEWED -> {
                            care_givers_tab_empty_layout.findViewById<TextView>(ViewIds.care_givers_tab_empty_title)
                                .setText(StringIds.zero_viewed_title)

                            care_givers_tab_empty_layout.findViewById<TextView>(ViewIds.care_givers_tab_empty_description)
                                .setText(StringIds.zero_viewed_description)

                            care_givers_tab_empty_layout.findViewById<Button>(ViewIds.care_givers_tab_empty_cta).visibility =
                                View.GONE
                        }
                        CareGiversGroupType.FAVORITES -> {
                            care_givers_tab_empty_layout.findViewById<TextView>(ViewIds.care_givers_tab_empty_title)
                                .setText(StringIds.zero_favourite_title)

                            care_givers_tab_empty_layout.findViewById<TextView>(ViewIds.care_givers_tab_empty_description)
                                .setText(StringIds.zero_favourite_description)

                            care_givers_tab_empty_layout.findViewById<Button>(ViewIds.care_givers_tab_empty_cta).visibility =
                                View.GONE
                        }
                        else -> {
                        }
                    }

                    // This repeats the state set at the top of the method, so the empty layout
                    // ends up visible whichever branch ran.
                    care_givers_tab_empty_layout.visibility = View.VISIBLE
                    careGiversTabContainer.visibility = View.GONE
                    return
                }
            }

            /**
             * This logic will run only if above the segment object is [CareGiversContent.CareGiversGroup]
             */
            val size = if (segment!!.mCareGiversList.size < 4) segment.mCareGiversList.size else 4

            /**
             * This will make all container view invisible
             */
            for (i in 0 until careGiversTabContainer.childCount) {
                // Every direct child of the grid container is cast to LinearLayout, so the layout
                // must hold only rows there. Items are made INVISIBLE rather than GONE, so unused
                // slots keep their space and the grid keeps its shape.
                val row = careGiversTabContainer.getChildAt(i) as LinearLayout
                for (j in 0 until row.childCount) {
                    row.getChildAt(j).visibility = View.INVISIBLE
                }
            }


            // size is capped at four, one per slot. With seven caregivers, only indices 0 to 3 are
            // visited.
            var index = 0
            while (index < size) {
                val careGiver = segment.mCareGiversList[index]

                val item = getItemView(index)

                // Slots 0 to 2 always show a caregiver, and the favorite icon appears only in the
                // favorites group.
                if (index < 3) {

                    setItemView(item, careGiver, index, moduleType)

                    item.findViewById<ImageView>(ViewIds.favorite_image).visibility =
                        if (segment.mGroup === CareGiversGroupType.FAVORITES) View.VISIBLE else View.GONE

                } else {
                    // The fourth slot shows the fourth caregiver only when it is the last one in
                    // the list. With exactly four caregivers, 3 + 1 equals the size and the
                    // caregiver is shown. With seven, the "more" tile takes its place.
                    val rowItem2 = item.findViewById<View>(ViewIds.care_givers_tab_row2_item2)
                    val rowItemMore = item.findViewById<View>(ViewIds.care_givers_tab_row2_item2_more)
                    if (index + 1 == segment.mCareGiversList.size) {
                        setItemView(rowItem2, careGiver, index, moduleType)
                        item.findViewById<ImageView>(ViewIds.favorite_image).visibility =
                            if (segment.mGroup === CareGiversGroupType.FAVORITES) View.VISIBLE else View.GONE

                        rowItem2.visibility = View.VISIBLE
                        rowItemMore.visibility = View.GONE
                    } else {
                        rowItemMore.findViewById<TextView>(ViewIds.more).apply {
                            // giverClick later checks this tag to choose which event to send.
                            rowItemMore.tag = segment.mGroup

                            // The count comes from mTotalProviders, not the list size. A null
                            // total becomes 0, which leaves the label text unchanged.
                            setMoreCaregiversCount(
                                totalCaregiver = segment.mTotalProviders ?: 0,
                                textView = this
                            )

                            // This branch is reached only at index 3, so morePosition is 3.
                            // Copying the var into a val fixes the value the listener captures; a
                            // captured var would see the later increment.
                            val morePosition = index
                            rowItemMore.setOnClickListener { view ->
                                giverClick(
                                    rowItemMore,
                                    this@HooplaProvidersModulePresenter,
                                    moduleType,
                                    this@ProvidersGroupsViewHolder,
                                    morePosition,
                                    segment,
                                    view
                                )
                            }
                        }

                        rowItem2.visibility = View.GONE
                        rowItemMore.visibility = View.VISIBLE
                    }
                }

                // Each visited slot container is shown again after the loop above hid it.
                item.visibility = View.VISIBLE
                index++
            }

            /**
             * If there are only 1 or 2 Care-Givers then hide the 2nd row
             */
            if (size == 1 || size == 2) {
                (careGiversTabContainer.getChildAt(1) as LinearLayout).visibility =
                    View.GONE
            } else if (size >= 2) {
                (careGiversTabContainer.getChildAt(1) as LinearLayout).visibility =
                    View.VISIBLE
            }

            // The swap to the grid happens only after every slot and the second row are set. The
            // row check above hides row two for 1 or 2 caregivers and shows it for 3 or 4. It
            // never sees 0, because empty lists return earlier.
            care_givers_tab_empty_layout.visibility = View.GONE
            careGiversTabContainer.visibility = View.VISIBLE
        }

        /**
         * Fills one caregiver item and wires its tap to setItemViewClick with the slot index and
         * this caregiver.
         */
        private fun setItemView(item: View, careGiver: CareGiversContent.CareGiver, index: Int, moduleType: String) {

            val itemImage: Avatar = item.findViewById(ViewIds.item_image)
            val rate: TextView = item.findViewById(ViewIds.hourly_rate)
            val name: TextView = item.findViewById(ViewIds.name)
            val experience:TextView = item.findViewById(ViewIds.experience)
            val rating: TextView = item.findViewById(ViewIds.rating)

            // The rate is shown as the raw value followed by "/hr", so a rate of 25 reads "25/hr".
            rate.text = "${careGiver.mRate}/hr"

            /**
             * Set Image dynamically
             */
            ImageLoader.clearImage(itemImage.context, itemImage)

            // The avatar is cleared before loading, so a recycled item is reset before the new
            // request. The default avatar is passed for both drawable arguments, together with 7
            // dp converted to pixels.
            val res = mView.context.resources
            val noDrawable = res.getDrawable(HooplaDrawableIds.avatar_default, null)
            ImageLoader.loadImage(
                itemImage.context,
                careGiver.mImageUrl,
                itemImage,
                noDrawable,
                noDrawable,
                ImageLoader.dpToPx(7f)
            )



            name.text = careGiver.mDisplayName
            // A missing rating shows as 0, and the value is cut to an integer, so 4.7 shows as
            // "4".
            rating.text = (careGiver.mAverageReviewRating ?: 0).toInt().toString()
            experience.apply {
                // Visibility is forced back to VISIBLE on every bind, whatever state the recycled
                // view had.
                text = careGiver.mYearsOfExperience.toString() + " yrs exp"
                visibility = View.VISIBLE
            }
            // The listener is replaced on each bind and captures this slot's index and caregiver.
            item.setOnClickListener { view ->
                setItemViewClick(this@HooplaProvidersModulePresenter, moduleType, this, index, careGiver, view)
            }
        }

        /**
         * Sets the overflow label. A total of 0 returns early and leaves the previous text. Below
         * 50, the three caregivers already shown are subtracted, so 12 gives "9 More". From 50 to
         * 99 the label is "50+ More", and 100 or more gives "100+ More".
         */
        private fun setMoreCaregiversCount(totalCaregiver: Int, textView: TextView) {

            if(totalCaregiver == 0){
                return
            }
            if (totalCaregiver < 50) {
                textView.text = "${totalCaregiver -3 } More"
            } else if (totalCaregiver < 100) {
                textView.text = "50+ More"
            } else if (totalCaregiver >= 100) {
                textView.text = "100+ More"
            }

        }

        /**
         * Rebuilds the whole tab strip on every bind, because the holder can be recycled for
         * another module.
         */
        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            // fullWidth stretches the row to match its parent, with the eight_dp dimension as side
            // margins. When fullWidth is false, the layout params are left as they are.
            if (fullWidth) {
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }
            val moduleData = module.content
            // Content that is not CareGiversContent gives null. The extras then change nothing,
            // and every tab binds a null segment, which shows the empty layout.
            var dashboardContent = moduleData as? CareGiversContent
            val newRecentlyViewedData = module.extras["EXTRAS_KEY1"]
            val newFavouritesRecentlyViewedData = module.extras["EXTRAS_KEY2"]
            // A replacement group removes every group with the matching name and is then appended.
            // The list is changed in place, so repeated binds replace the group rather than
            // duplicate it. The cast throws if the extra is not a CareGiversGroup.
            if (newRecentlyViewedData != null) {
                dashboardContent?.mCareGiversGroupsList?.removeAll { it.mGroupName == "VIEWED" }
                dashboardContent?.mCareGiversGroupsList?.add(newRecentlyViewedData as CareGiversContent.CareGiversGroup)
            }
            if (newFavouritesRecentlyViewedData != null) {
                dashboardContent?.mCareGiversGroupsList?.removeAll { it.mGroupName == "FAVORITES" }
                dashboardContent?.mCareGiversGroupsList?.add(newFavouritesRecentlyViewedData as CareGiversContent.CareGiversGroup)
            }
            val tabLayout = mView.findViewById<TabLayout>(ViewIds.tabLayout)

            // This drops the listener that captured the previous module's content before the tabs
            // are rebuilt. Removing the tabs keeps them from piling up across binds.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.removeAllTabs()

            val tabArray = mView.resources.getStringArray(ArrayIds.care_givers_segments)

            for ((index, tabText) in tabArray.withIndex()) {

                val customLayout =
                    LayoutInflater.from(mView.context).inflate(LayoutIds.caregiver_tab, null)

                val textView = customLayout?.findViewById<TextView>(ViewIds.tab_tittle)
                textView?.text = tabText
                // The first tab starts with the selected text style and the rest with the
                // unselected one, matching the styles the listener applies later.
                textView?.setTextAppearance(mView.context,  if (index == 0) BucThemes.hoopla_headline_5 else BucThemes.hoopla_body_3)
                textView?.setTextColor(customLayout.resources.getColor( BucColors.brand_navy_900))

                val tab = tabLayout.newTab()
                tab.customView = customLayout
                tab.text = tabText
                // Tabs are appended in array order. Only the first, added while the count is 0, is
                // selected, so selectedTabPosition is 0 before any listener exists.
                tabLayout.addTab(tab, tabLayout.tabCount, tabLayout.tabCount == 0)

            }

            /**
             * Bind the segment of the currently selected tab before the tab listener is attached
             */
            val segment =
                dashboardContent?.mCareGiversGroupsList?.firstOrNull {
                    // The match is the first group whose name contains the tab title, ignoring
                    // case. For example, a title "Viewed" would match a group named
                    // "RECENTLY_VIEWED". With no match, the segment is null.
                    it.mGroupName.lowercase().contains(
                        tabArray.get(
                            tabLayout.selectedTabPosition
                        ).lowercase()
                    )
                }

            // This call fills the first tab, because the listener is attached afterwards.
            bindSegment(segment, module.mModuleType)

            tabLayout.setSelectedTabIndicatorColor(mView.resources.getColor(BucColors.brand_navy_900))
            // The indicator height is 3 dp in pixels, for example 6 px at density 2.0.
            tabLayout.setSelectedTabIndicatorHeight((3 * mView.resources.displayMetrics.density).toInt())

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Uses the same lookup as the initial bind and rebinds the shared grid views, so
                // switching tabs replaces the previous tab's content.
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    val segment =
                        dashboardContent?.mCareGiversGroupsList?.firstOrNull {
                            it.mGroupName.lowercase().contains(
                                tabArray.get(
                                    tabLayout.selectedTabPosition
                                ).lowercase()
                            )
                        }

                    bindSegment(segment, module.mModuleType)

                    // Only the text style changes here; the text colour set when the tab was built
                    // stays as it is.
                    tab?.customView?.findViewById<TextView>(ViewIds.tab_tittle)
                        ?.setTextAppearance(mView.context, BucThemes.hoopla_headline_5)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(ViewIds.tab_tittle)
                        ?.setTextAppearance(mView.context, BucThemes.hoopla_body_3)

                }

                // Reselection does nothing. The closing select of tab 0, which is already
                // selected, counts as a reselection in TabLayout, so it does not bind again.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })

            // Select the first tab
            tabLayout.getTabAt(0)?.select()


        }


    }

    companion object {
        /**
         * Sends the caregiver's provider id, or 0 when it is null, together with the module type,
         * the holder's adapter position and the slot index.
         */
        private fun setItemViewClick(mPresenter: HooplaProvidersModulePresenter, moduleType: String, holder: ProvidersGroupsViewHolder, index: Int, careGiver: CareGiversContent.CareGiver, view: View) {
            (mPresenter.mInteractionListener as InteractionHandler).handle(
                ModuleActionContext(moduleType, holder.layoutPosition, index),
                ProviderIdEvent(careGiver.mProviderId ?: 0L)
            )
        }
        /**
         * Sends the group's search criteria with a ModuleClickEvent. Unlike the other helpers, it
         * carries no slot index.
         */
        private fun emptyCtaClick(presenter: HooplaProvidersModulePresenter, moduleType: String, holder: ProvidersGroupsViewHolder, segment: CareGiversContent.CareGiversGroup, view: View) {
            (presenter.mInteractionListener as InteractionHandler).handle(
                ModuleClickEvent(moduleType, holder.layoutPosition), SearchParams(
                    segment.mSearchCriteria, 0
                )
            )
        }

        /**
         * The tag set on the "more" tile in bindSegment picks the event. Best match sends a search
         * with the group's criteria, and recently viewed and favorites send their tag objects. Any
         * other tag sends nothing, and index is always 3 here.
         */
        private fun giverClick(it: View, presenter: HooplaProvidersModulePresenter, moduleType: String, holder: ProvidersGroupsViewHolder, index: Int, segment: CareGiversContent.CareGiversGroup, view: View) {
            if(it.tag == CareGiversGroupType.BEST_MATCH){
                (presenter.mInteractionListener as InteractionHandler).handle(
                    ModuleActionContext(moduleType, holder.layoutPosition, index),
                    SearchParams(
                        segment.mSearchCriteria,
                        2
                    )
                )
            } else if(it.tag == CareGiversGroupType.RECENTLY_VIEWED){
                (presenter.mInteractionListener as InteractionHandler).handle(
                    ModuleActionContext(moduleType, holder.layoutPosition, index),
                    RecentlyViewedTag
                )
            } else if(it.tag == CareGiversGroupType.FAVORITES){
                (presenter.mInteractionListener as InteractionHandler).handle(
                    ModuleActionContext(moduleType, holder.layoutPosition, index),
                   FavoritesTag
                )
            }
        }

    }

}
