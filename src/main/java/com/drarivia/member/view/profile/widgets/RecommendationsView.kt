/*
 * A vertical LinearLayout that inflates the recommendations layout into itself and, on each update
 * call, fills it from a provider profile. It first keeps only the reviews tagged with the
 * profile's own service type. It then shows either up to REVIEWS_MAX_COUNT review cards or an
 * empty state that differs for seekers and other users. Taps on "view all" and on the write or
 * request buttons are reported as true values on two LiveDataHolder fields for outside observers.
 * update can be called repeatedly: it clears the filtered list, empties the card container and
 * replaces every click listener each time.
 */
package com.drarivia.member.view.profile.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.sdk.caremodules.ReviewData
import com.drarivia.sdk.caremodules.UserSession
import care.model.ProviderProfile
import com.drarivia.sdk.models.ViewType
import java.util.ArrayList
import no.ImageLoader
import nr.PrivacySetting
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import th.RecommendationItemBinding
import u90.DateFormatter
import utils.DisplayUtils

class RecommendationsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Caps the cards drawn by update; any further matching reviews are only counted in the
         * title and reached through "view all".
         */
        const val REVIEWS_MAX_COUNT = 2
    }

    /**
     * Root used for every findViewById lookup in update; set once in init.
     */
    private var mView: View
    /**
     * Reassigned for each card drawn, so after update it holds only the binding of the last card
     * added.
     */
    private lateinit var binding: RecommendationItemBinding
    /**
     * Reviews matching the profile's service type, rebuilt from scratch by each update call.
     */
    private val mReviewsList: ArrayList<ReviewData>
    /**
     * Set to true when "view all" is tapped; nothing here ever resets it to false.
     */
    internal val mViewAllReviewsLiveData: LiveDataHolder<Boolean> = LiveDataHolder()
    /**
     * Set to true by both the recommendations button and the empty-state request button, so an
     * observer cannot tell which one was tapped.
     */
    internal val mWriteReviewLiveData: LiveDataHolder<Boolean> = LiveDataHolder()

    init {
        mReviewsList = ArrayList()
        orientation = VERTICAL
        // inflate with a non-null root attaches the layout to this view and returns that root, so
        // mView refers to this layout itself.
        mView = inflate(context, LayoutIds.recommendations_view, this)
    }

    /**
     * Updates the recommendations section for the given provider profile
     *
     * @param profile  A ProviderProfile object
     */
    fun update(
            fragment: Fragment,
            profile: ProviderProfile,
            mode: Mode,
            viewType: ViewType
    ) {
        val recommendationsTitle = mView.findViewById<TextView>(ViewIds.recommendationsTitle)
        val recommendationsViewAll = mView.findViewById<TextView>(ViewIds.recommendationsViewAll)

        // No recommendations section
        val noRecommendationsContainer =
                mView.findViewById<LinearLayout>(ViewIds.noRecommendationsContainer)
        val noRecommendationsImage =
                mView.findViewById<ImageView>(ViewIds.noRecommendationsImage)
        val noRecommendationsLabel =
                mView.findViewById<TextView>(ViewIds.noRecommendationsLabel)
        val noRecommendationsSubLabel =
                mView.findViewById<TextView>(ViewIds.noRecommendationsSubLabel)
        val requestRecommendationsCTA =
                mView.findViewById<Button>(ViewIds.requestRecommendationsCTA)

        // Recommendations section - exists
        val recommendationsContainer =
                mView.findViewById<LinearLayout>(ViewIds.recommendationsContainer)
        val recommendationsCTA = mView.findViewById<Button>(ViewIds.recommendationsCTA)

        /*
            RecommendationsView listeners
         */
        recommendationsViewAll.setOnClickListener(OnClickListener {
            mViewAllReviewsLiveData.setValue(true)
        })
        recommendationsCTA.setOnClickListener(OnClickListener {
            mWriteReviewLiveData.setValue(true)

            // Mode only decides whether the tap is tracked; the write-review event is emitted in
            // both modes.
            if (mode === Mode.EDIT) {
                AnalyticsTracker.getInstance()
                        .trackEvent(
                                "Profile Updated",
                                "Hoopla Provider Profile",
                                profile.serviceType.getName(),
                                "Button",
                                "request_recommendation"
                        )
            }
        })

        // Seekers are offered to write a recommendation; everyone else is offered to request one.
        recommendationsCTA.setText(
                if (UserSession.getInstance()
                                .isSeeker()
                ) fragment.getString(StringIds.write_a_recommendation) else fragment.getString(StringIds.request_recommendation)
        )

        mReviewsList.clear()
        val userSession = UserSession.getInstance()
        // Since && binds tighter than ||, this reads ((seeker or canShowReviews) and
        // reviewsVisibility ALLOW) or provider. A provider therefore always sees reviews, while a
        // non-provider with visibility not ALLOW sees none.
        val showRecommendations = ((userSession
                .isSeeker() || ImageLoader.canShowReviews()) && profile.privacySettings
                .reviewsVisibility === PrivacySetting.ALLOW || UserSession.getInstance().isProvider())
        val providerReviews = profile.reviews
        if (showRecommendations && providerReviews != null) {
            // A review is added once for every entry in its serviceTypes equal to the profile's
            // type, so a review listing that type twice is added twice.
            for (reviewData in providerReviews.items) {
                for (tType in reviewData.serviceTypes) {
                    if (tType === profile.serviceType) {
                        mReviewsList.add(reviewData)
                    }
                }
            }
        }

        // Same precedence as above: visible for a seeker outside OTC when reviewsWriting is ALLOW,
        // or for any provider. The empty-state branch may override this later.
        recommendationsCTA.setVisibility(if (UserSession.getInstance()
                        .isSeeker() && viewType !== ViewType.OTC && profile.privacySettings
                        .reviewsWriting === PrivacySetting.ALLOW || UserSession.getInstance()
                        .isProvider()
        ) VISIBLE else GONE)

        if (!mReviewsList.isEmpty()) {
            // The count is every matching review, not only the cards drawn: with 5 matches the
            // title shows "(5)" above 2 cards.
            recommendationsTitle.setText(getContext().getString(StringIds.recommendations_label) + " (" + mReviewsList.size + ")")
            recommendationsViewAll.setVisibility(VISIBLE)
            recommendationsContainer.setVisibility(VISIBLE)
            noRecommendationsContainer.setVisibility(GONE)
            // clean up any views (if any) adding to avoid any repeated cards showing up.
            recommendationsContainer.removeAllViews()

            // Number of cards added so far; it indexes the current card for the margin checks and
            // stops the loop at REVIEWS_MAX_COUNT.
            var callCount = 0
            val reviewIterator = mReviewsList.iterator()

            while (reviewIterator.hasNext()) {
                val reviewData = reviewIterator.next()
                if (callCount == REVIEWS_MAX_COUNT) {
                    break
                }

                val inflater = LayoutInflater.from(getContext())
                // Inflated without a parent; the card gets its LayoutParams when addView is called
                // below.
                binding = RecommendationItemBinding.inflate(inflater, null)
                val providerPicture = binding.img
                val title = binding.thirdLine
                var pictureUrl = ""
                val displayName: String?
                if (!TextUtils.isEmpty(reviewData.pictureUrl)) {
                    pictureUrl = reviewData.pictureUrl

                    displayName = reviewData.displayName
                    providerPicture.setDisplayName(displayName)
                    ImageLoader.loadAvatar(getContext(), pictureUrl, providerPicture)
                } else {
                    displayName = reviewData.displayName
                    providerPicture.setDisplayName(displayName)
                    ImageLoader.loadDefaultAvatar(getContext(), providerPicture)
                }

                // Pattern gives an abbreviated month, the day without padding and a four-digit
                // year.
                var datePretty = DateFormatter.format(reviewData.date, "MMM d, yyyy")
                binding.dateLabel.setText(datePretty)
                binding.nameLabel.setText(reviewData.displayName)
                val reviewText = reviewData.reviewText
                // An empty review text hides the line so the card leaves no blank gap.
                if (TextUtils.isEmpty(reviewText)) {
                    title.setVisibility(GONE)
                } else {
                    title.setVisibility(VISIBLE)
                    title.setText(reviewText)
                }

                val recommendationParam = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                )
                // Both branches set a zero top margin, so the first card is spaced the same as the
                // rest.
                if (callCount == 0) {
                    recommendationParam.topMargin = DisplayUtils.dpToPx(0f)
                } else {
                    recommendationParam.topMargin = DisplayUtils.dpToPx(0f)
                }

                // The bottom margin is keyed to the number of cards drawn.
                if (callCount == minOf(mReviewsList.size, REVIEWS_MAX_COUNT) - 1) {
                    recommendationParam.bottomMargin = DisplayUtils.dpToPx(16f)
                } else {
                    recommendationParam.bottomMargin = DisplayUtils.dpToPx(0f)
                }
                recommendationParam.leftMargin = DisplayUtils.dpToPx(0f)
                recommendationParam.rightMargin = DisplayUtils.dpToPx(0f)

                recommendationsContainer.addView(binding.root, recommendationParam)
                callCount += 1
            }
        } else {
            // Empty state: the title carries no count, and the card area is swapped for the
            // no-recommendations container.
            recommendationsTitle.setText(getContext().getString(StringIds.recommendations_label))
            recommendationsViewAll.setVisibility(GONE)
            recommendationsContainer.setVisibility(GONE)
            noRecommendationsContainer.setVisibility(VISIBLE)

            // Seekers see the image and a sub-label naming the provider; everyone else sees their
            // own "no recommendations" texts and the request button.
            if (UserSession.getInstance()
                            .isSeeker()
            ) {
                noRecommendationsImage.setVisibility(VISIBLE)
                noRecommendationsLabel.setVisibility(GONE)
                noRecommendationsSubLabel.setVisibility(VISIBLE)
                noRecommendationsSubLabel.setText(
                        getContext()
                                .getString(
                                        StringIds.no_recommendations_label,
                                        profile.getDisplayName()
                                )
                )
                requestRecommendationsCTA.setVisibility(GONE)
                // This overrides the visibility set above; in the empty state the view type and
                // reviewsWriting decide it for a seeker.
                recommendationsCTA.setVisibility(if (viewType !== ViewType.OTC && profile.privacySettings
                                .reviewsWriting === PrivacySetting.ALLOW) VISIBLE else GONE)
            } else {
                noRecommendationsImage.setVisibility(GONE)
                noRecommendationsLabel.setVisibility(VISIBLE)
                noRecommendationsLabel.setText(fragment.getString(StringIds.you_have_no_recommendations_label))
                noRecommendationsSubLabel.setVisibility(VISIBLE)
                noRecommendationsSubLabel.setText(fragment.getString(StringIds.no_reviews_sub_label))
                requestRecommendationsCTA.setVisibility(VISIBLE)
                // Set only in this branch. The listener is replaced on each empty-state update and
                // emits the same event as recommendationsCTA.
                requestRecommendationsCTA.setOnClickListener(OnClickListener {
                    mWriteReviewLiveData.setValue(
                            true
                    )
                })
                // For a non-seeker the request button takes the place of the recommendations
                // button, so that one is hidden.
                recommendationsCTA.setVisibility(GONE)
            }
        }
    }

    /**
     * Passed to update, where it only affects analytics tracking on the recommendations button.
     */
    enum class Mode {
        VIEW, EDIT
    }
}
