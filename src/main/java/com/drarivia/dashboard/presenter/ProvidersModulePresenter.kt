/*
 * Renders the dashboard's providers module, which is a segmented tab control over caregiver
 * groups. For the selected group it shows up to four provider tiles, or an animated empty state
 * when the group has no caregivers. At construction the presenter registers itself with
 * ModulePresenterRegistry under one module name and one view type. createViewHolder inflates the
 * layout chosen by getLayoutId and wraps it in ProvidersGroupsViewHolder. bind merges any groups
 * passed in the module extras into the content, then bindSegment renders the group whose name
 * matches the selected tab, and runs again on each tab change. Taps on tiles, the more tile and
 * the empty-state button go to the InteractionListener passed to the constructor.
 */
package com.drarivia.dashboard.presenter

import analytics.AnalyticsTracker
import android.animation.Animator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drarivia.dashboard.model.CareGiversContent
import com.drarivia.dashboard.model.CareGiversGroupType
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.RatingsView
import com.drarivia.patternlib.SegmentControl
import dashboard.R
import no.ImageLoader
import interaction.FavoritesTag
import interaction.InteractionListener
import interaction.ModuleActionContext
import interaction.ModuleClickEvent
import interaction.ProviderIdEvent
import interaction.RecentlyViewedTag
import interaction.SearchParams
import java.util.Locale

/**
 * ModulePresenter responsible for rendering the providers module
 */
class ProvidersModulePresenter(
    private val mInteractionListener: InteractionListener
) : ModulePresenter {

    /**
     * View type 30 is registered in init, returned by getViewType for every module, and matched in
     * getLayoutId to choose the caregivers layout; these three places must stay in sync.
     */
    val VIEW_TYPE_PROVIDERS = 30

    /**
     * Runs once per presenter instance, so each construction registers this presenter again with
     * the chained registry calls.
     */
    init {
        ModulePresenterRegistry
            .registerPresenter(this)
            .addModule("PROVIDERS")
            .addViewType(VIEW_TYPE_PROVIDERS)
    }

    /**
     * Declared inner so that its click handlers can reach the enclosing presenter's
     * mInteractionListener. One holder serves every tab, and bindSegment rewrites its views each
     * time a tab is selected.
     */
    inner class ProvidersGroupsViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * Name of the Lottie asset last chosen by bindSegment. animatorListener compares against
         * it to decide whether to chain to a second animation.
         */
        var lottieFileName: String = "empty_state_matches_animation.json"
        /**
         * The empty-state animation view most recently started. It is kept so the next bindSegment
         * call can cancel it before starting another.
         */
        var animationView: LottieAnimationView? = null

        /**
         * Listener that switches to the follow-up animation once the first
         * telescope animation has ended
         */
        private val animatorListener = object : Animator.AnimatorListener {
            // Acts only when the ending asset is telescope1.json. It detaches itself first, so the
            // follow-up animation's end does not trigger another switch.
            override fun onAnimationEnd(animator: Animator) {
                if (lottieFileName.contentEquals("telescope1.json")) {
                    animationView?.cancelAnimation()
                    animationView?.removeAnimatorListener(this)
                    lottieFileName = "telescope2.json"
                    // Handler() binds to the looper of the calling thread. Posting delays the
                    // restart until after this end callback has returned, instead of restarting
                    // the animation from inside it.
                    val handler = Handler()
                    handler.post {
                        resetAnimation()
                    }
                }
            }

            // Loads the asset now named in lottieFileName into the stored view and starts it.
            private fun resetAnimation() {
                animationView?.setAnimation(lottieFileName)
                animationView?.playAnimation()
                animationView?.resumeAnimation()
            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        }

        /**
         * When full width, the item is stretched to MATCH_PARENT with eight-dp side margins. The
         * cast assumes the view is laid out by a RecyclerView.
         */
        override fun bind(module: DashboardModule, isFullWidth: Boolean) {
            if (isFullWidth) {
                val params: ViewGroup.MarginLayoutParams =
                    mView.layoutParams as RecyclerView.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.leftMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                params.rightMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                mView.layoutParams = params
            }

            // A safe cast: if the content is not CareGiversContent, content is null, every later
            // step sees a null group, and only the default empty view is shown.
            val content = module.content as? CareGiversContent
            val extras1 = module.extras["EXTRAS_KEY1"]
            val extras2 = module.extras["EXTRAS_KEY2"]
            // Any existing VIEWED group is removed before the extras group is added. Rebinding the
            // same module therefore never stacks duplicates, although the replaced group moves to
            // the end of the list.
            if (extras1 != null) {
                content?.mCareGiversGroupsList?.removeAll { it.mGroupName == "VIEWED" }
                content?.mCareGiversGroupsList?.add(extras1 as CareGiversContent.CareGiversGroup)
            }

            // The same replace-then-append step, applied to the FAVORITES group from the second
            // extras key.
            if (extras2 != null) {
                content?.mCareGiversGroupsList?.removeAll { it.mGroupName == "FAVORITES" }
                content?.mCareGiversGroupsList?.add(extras2 as CareGiversContent.CareGiversGroup)
            }
            val caregiversTabs: SegmentControl = mView.findViewById(R.id.care_givers_tabs)
            // Finds the group by name against the current tab label. Both sides are lowercased
            // first, so the match ignores case even though ignoreCase is false. If no group has
            // that name, null is passed and only the empty view stays visible.
            val selectedGroup =
                content?.mCareGiversGroupsList?.firstOrNull {
                    it.mGroupName.lowercase(Locale.getDefault()).equals(
                        caregiversTabs.selectedLabel.lowercase(Locale.getDefault()),
                        false
                    )
                }

            bindSegment(selectedGroup, module.mModuleType)
            // Re-runs the same lookup whenever the user switches tabs. It captures the content
            // list, so later changes to that list are seen here.
            caregiversTabs.tabListener = {
                val selectedGroup =
                    content?.mCareGiversGroupsList?.firstOrNull {
                        it.mGroupName.lowercase(Locale.getDefault()).equals(
                            caregiversTabs.selectedLabel.lowercase(Locale.getDefault()),
                            false
                        )
                    }
                bindSegment(selectedGroup, module.mModuleType)
            }
        }

        /**
         * Renders one group into the fixed grid: two rows, three single slots plus a fourth slot
         * that holds either a provider or a "more" tile. It starts from the empty state and
         * switches to the grid only when the group has caregivers.
         */
        private fun bindSegment(selectedGroup: CareGiversContent.CareGiversGroup?, type: String) {
            val contentView =
                mView.findViewById<ConstraintLayout>(R.id.care_givers_tab_content)
            val emptyView =
                mView.findViewById<View>(R.id.care_givers_tab_empty_content)
            emptyView.visibility = View.VISIBLE
            contentView.visibility = View.GONE
            // Reports the module's adapter position with -1 as the second argument on every bind
            // and every tab switch.
            AnalyticsTracker.getInstance().trackModule(layoutPosition, -1, type)

            selectedGroup?.let {
                if (selectedGroup.mCareGiversList.isNotEmpty()) {

                    // This is the lesser of the list size and 4. For example, 2 caregivers fill 2
                    // slots, and 9 caregivers fill 4 slots.
                    val itemsConvert =
                        if (selectedGroup.mCareGiversList.size < 4) selectedGroup.mCareGiversList.size else 4

                    // Hides every slot in each row first, so tiles left over from a larger group
                    // on another tab do not stay on screen. Each direct child of the content view
                    // is cast to LinearLayout.
                    for (i in 0 until contentView.childCount) {
                        var layout = contentView.getChildAt(i) as LinearLayout
                        for (p in 0 until layout.childCount) {
                            var view = layout.getChildAt(p)
                            view.visibility = View.INVISIBLE
                        }
                    }

                    var j = 0
                    while (j < itemsConvert) {
                        var item = selectedGroup.mCareGiversList[j]
                        var view = getItemView(j)
                        // Indexes 0 to 2 map to the three single tiles. Index 3 maps to the shared
                        // container, whose two children are handled below.
                        if (j < 3) {
                            setItemView(view, item, j, type)
                            // The heart icon is shown only when the group being rendered is
                            // FAVORITES.
                            view.findViewById<ImageView>(R.id.favorite_image).visibility =
                                if (selectedGroup.mGroup == CareGiversGroupType.FAVORITES) View.VISIBLE else View.GONE
                        } else {
                            var view2 = view.findViewById<View>(R.id.care_givers_tab_row2_item2)
                            var view3 =
                                view.findViewById<View>(R.id.care_givers_tab_row2_item2_more)
                            // The more tile is used only when the list has more than four entries.
                            // With exactly 4 caregivers, j + 1 equals the size at j = 3, so the
                            // fourth provider is shown. With 7 caregivers the more tile replaces
                            // that fourth provider.
                            if (j + 1 != selectedGroup.mCareGiversList.size) {
                                var moreCount =
                                    view3.findViewById<CustomTextView>(R.id.more)
                                // The group type is stored in the tag because onMoreClick decides
                                // what to send from the tag, not from the group.
                                view3.tag = selectedGroup.mGroup
                                // The label is built from mTotalProviders, not from the list size.
                                // A null total becomes 0, which leaves the label text unchanged.
                                setMoreCaregiversCount(
                                    selectedGroup.mTotalProviders ?: 0, moreCount
                                )
                                // Copied into a val so the click lambda captures the slot index, 3
                                // here.
                                val morePosition = j
                                view3.setOnClickListener {
                                    onMoreClick(
                                        view3,
                                        this,
                                        type,
                                        morePosition,
                                        selectedGroup,
                                        it
                                    )
                                }
                                view2.visibility = View.GONE
                                view3.visibility = View.VISIBLE
                            } else {
                                setItemView(view2, item, j, type)
                                view.findViewById<ImageView>(R.id.favorite_image).visibility =
                                    if (selectedGroup.mGroup == CareGiversGroupType.FAVORITES) View.VISIBLE else View.GONE
                                view2.visibility = View.VISIBLE
                                view3.visibility = View.GONE
                            }
                        }
                        view.visibility = View.VISIBLE
                        j++
                    }
                    // After the loop, j equals the number of filled slots. With 1 or 2 slots the
                    // second row is hidden. With 3 or more it is shown, because 2 is already
                    // caught by the first branch.
                    if (j == 1 || j == 2) {
                        (contentView.getChildAt(1) as LinearLayout).visibility = View.GONE
                    } else if (j >= 2) {
                        (contentView.getChildAt(1) as LinearLayout).visibility = View.VISIBLE
                    }
                    emptyView.visibility = View.GONE
                    contentView.visibility = View.VISIBLE
                } else {
                    // Each empty state cancels the previously stored animation, takes the shared
                    // animation view and removes animatorListener before any re-adding. Without
                    // that removal, repeated binds would register the listener several times.
                    when (selectedGroup.mGroup) {
                        // The best-match empty state shows its texts and the telescope animation
                        // with the listener attached. It is the only state that shows a
                        // call-to-action button, which starts a search through onEmptyCtaClick.
                        CareGiversGroupType.BEST_MATCH -> {
                            animationView?.cancelAnimation()
                            animationView =
                                emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                            lottieFileName = "telescope2.json"
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .removeAnimatorListener(animatorListener)
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_title)
                                .setText(R.string.zero_best_match_title)
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_description)
                                .setText(R.string.zero_best_match_description)
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .setAnimation(lottieFileName)
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .playAnimation()
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view).addAnimatorListener(
                                animatorListener
                            )
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .resumeAnimation()
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_cta).visibility =
                                View.VISIBLE
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_cta)
                                .setOnClickListener {
                                    onEmptyCtaClick(
                                        this,
                                        type,
                                        selectedGroup,
                                        it
                                    )
                                }
                        }
                        // Same animation set-up as best match, with the viewed texts and the
                        // button hidden.
                        CareGiversGroupType.RECENTLY_VIEWED -> {
                            animationView?.cancelAnimation()
                            animationView =
                                emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                            lottieFileName = "telescope2.json"
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .removeAnimatorListener(animatorListener)
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_title)
                                .setText(R.string.zero_viewed_title)
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_description)
                                .setText(R.string.zero_viewed_description)
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .setAnimation(lottieFileName)
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .playAnimation()
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view).addAnimatorListener(
                                animatorListener
                            )
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .resumeAnimation()
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_cta).visibility =
                                View.GONE

                        }
                        // The favourites state plays its own asset and does not re-attach
                        // animatorListener, so no chaining is set up for it.
                        CareGiversGroupType.FAVORITES -> {
                            animationView?.cancelAnimation()
                            animationView =
                                emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                            lottieFileName = "empty_state_favourite_animation.json"
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .removeAnimatorListener(animatorListener)
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_title)
                                .setText(R.string.zero_favourite_title)
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_description)
                                .setText(R.string.zero_favourite_description)
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .setAnimation(lottieFileName)
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .playAnimation()
                            emptyView.findViewById<LottieAnimationView>(R.id.care_givers_tab_animation_view)
                                .resumeAnimation()
                            emptyView.findViewById<CustomTextView>(R.id.care_givers_tab_empty_cta).visibility =
                                View.GONE
                        }
                        else -> {
                        }
                    }
                    emptyView.visibility = View.VISIBLE
                    contentView.visibility = View.GONE
                }
            }
        }

        /**
         * The action is chosen by the group type in the clicked view's tag. Best match sends a
         * SearchParams built with 2, the other two send marker objects, and any other tag sends
         * nothing. layoutPosition is read when the click happens, not when the view was bound.
         */
        private fun onMoreClick(
            view: View,
            viewHolder: RecyclerView.ViewHolder,
            type: String,
            position: Int,
            selectedGroup: CareGiversContent.CareGiversGroup,
            v: View
        ) {
            if (view.tag == CareGiversGroupType.BEST_MATCH) {
                mInteractionListener.onModuleAction(
                    ModuleActionContext(type, viewHolder.layoutPosition, position),
                    SearchParams(selectedGroup.mSearchCriteria, 2)
                )
            } else if (view.tag == CareGiversGroupType.RECENTLY_VIEWED) {
                mInteractionListener.onModuleAction(
                    ModuleActionContext(type, viewHolder.layoutPosition, position),
                    RecentlyViewedTag
                )
            } else if (view.tag == CareGiversGroupType.FAVORITES) {
                mInteractionListener.onModuleAction(
                    ModuleActionContext(type, viewHolder.layoutPosition, position),
                    FavoritesTag
                )
            }
        }

        /**
         * Sends a ModuleClickEvent with no slot index, together with a SearchParams built from the
         * group's criteria and 0.
         */
        private fun onEmptyCtaClick(
            viewHolder: RecyclerView.ViewHolder,
            type: String,
            selectedGroup: CareGiversContent.CareGiversGroup,
            v: View
        ) {
            mInteractionListener.onModuleAction(
                ModuleClickEvent(type, viewHolder.layoutPosition),
                SearchParams(selectedGroup.mSearchCriteria, 0)
            )
        }

        /**
         * Maps a slot index to a view id. Every index from 3 up returns the container that holds
         * both the fourth tile and the more tile.
         */
        private fun getItemView(index: Int): View {
            return when (index) {
                0 -> mView.findViewById(R.id.care_givers_tab_row1_item1)
                1 -> mView.findViewById(R.id.care_givers_tab_row1_item2)
                2 -> mView.findViewById(R.id.care_givers_tab_row2_item1)
                else -> mView.findViewById(R.id.care_givers_tab_row2_item2_container)
            }
        }

        /**
         * Fills one provider tile and sets its click handler. It runs on views that are reused
         * across groups and tabs, so every field is reset on each call.
         */
        private fun setItemView(
            view: View,
            item: CareGiversContent.CareGiver,
            position: Int,
            type: String
        ) {
            val imageView: ImageView = view.findViewById(R.id.item_image)
            val hourlyRatesTextView: CustomTextView = view.findViewById(R.id.hourly_rates)
            val careProImageView: ImageView = view.findViewById(R.id.care_pro_image)
            val nameTextView: CustomTextView = view.findViewById(R.id.name)
            val experienceTextView: CustomTextView = view.findViewById(R.id.experience)
            val distanceTextView: CustomTextView = view.findViewById(R.id.distance)
            val dotView: CustomTextView = view.findViewById(R.id.dot)
            val ratingsView: RatingsView = view.findViewById(R.id.review_rating_bar)
            val ratingCount: CustomTextView = view.findViewById(R.id.review_rating_bar_count)
            // The old image is cleared first so a reused tile does not briefly show the previous
            // provider's photo while the new one loads.
            ImageLoader.clearImage(imageView.context, imageView as ImageView)
            val placeholder =
                mView.context.resources.getDrawable(R.drawable.care_givers_more_item_bg)
            // The same drawable is passed for both drawable arguments, and the last argument is 7
            // dp converted to pixels.
            ImageLoader.loadImage(
                imageView.context,
                item.mImageUrl,
                imageView,
                placeholder,
                placeholder,
                ImageLoader.dpToPx(7f)
            )
            hourlyRatesTextView.text = item.mRate
            careProImageView.visibility = View.GONE
            nameTextView.text = item.mDisplayName

            // A null rating becomes 0.0. The count label shows the rating truncated, not a review
            // count: for example, 4.7 displays as "(4)".
            val reviewRatings: Double = item.mAverageReviewRating ?: 0.0
            ratingsView.setRating(reviewRatings)
            ratingCount.text = "(${reviewRatings.toInt()})"
            // Experience of null or 0 hides the label and the separator dot.
            if (item.mYearsOfExperience != null && item.mYearsOfExperience != 0) {
                experienceTextView.text = "${item.mYearsOfExperience} yrs exp"
                experienceTextView.visibility = View.VISIBLE
                dotView.visibility = View.VISIBLE
            } else {
                experienceTextView.visibility = View.GONE
                dotView.visibility = View.GONE
            }
            // This check runs after the experience check, so a missing distance hides the dot even
            // when experience is shown. The dot is visible only when both values are non-zero.
            if (item.mDistance != null && item.mDistance != 0) {
                distanceTextView.text = "${item.mDistance} mi"
                distanceTextView.visibility = View.VISIBLE
            } else {
                distanceTextView.visibility = View.GONE
                dotView.visibility = View.GONE
            }
            // The lambda captures this item and slot, so each rebind replaces the previous
            // provider's handler.
            view.setOnClickListener {
                onItemClick(item, this, type, position, it)
            }
        }

        /**
         * Common method to set the count in the more button in the more tile
         */
        private fun setMoreCaregiversCount(count: Int, more: CustomTextView) {
            // A zero count returns early and leaves the label's current text unchanged.
            if (count == 0) {
                return
            }
            when {
                // Below 50, the three providers already shown are subtracted: 20 total displays as
                // "17 More". From 50 to 99 the label reads "50+ More", and from 100 up it reads
                // "100+ More".
                count < 50 -> {
                    more.text =
                        "${count - 3} More"
                }
                count < 100 -> {
                    more.text = "50+ More"
                }
                count >= 100 -> {
                    more.text = "100+ More"
                }
            }
        }

        private fun onItemClick(
            item: CareGiversContent.CareGiver,
            viewHolder: RecyclerView.ViewHolder,
            type: String,
            position: Int,
            v: View
        ) {
            // A null provider id is sent as 0.
            mInteractionListener.onModuleAction(
                ModuleActionContext(type, viewHolder.layoutPosition, position),
                ProviderIdEvent(item.mProviderId ?: 0)
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        // The view is inflated with attachToRoot false because the RecyclerView attaches item
        // views itself.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val viewHolder = ProvidersGroupsViewHolder(itemView)
        return viewHolder
    }

    override fun getLayoutId(viewType: Int): Int {
        // Only view type 30 gets the caregivers layout; any other type gets the empty layout.
        return if (viewType == VIEW_TYPE_PROVIDERS) {
            R.layout.caregivers_module
        } else {
            R.layout.empty_layout
        }
    }

    /**
     * Returns 30 for every module, whatever its content.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_PROVIDERS
    }

}
