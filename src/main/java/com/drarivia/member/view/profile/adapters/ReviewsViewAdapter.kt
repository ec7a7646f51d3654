/*
 * Renders the reviews section of a provider profile from the activity-scoped ProfileViewModel.
 * inflate picks the empty-state layout or the full reviews layout depending on whether the profile
 * has a latest review, bind fills that layout's views, and bindHandlers attaches its click
 * listeners. bind and bindHandlers repeat inflate's null check on latestReview, so each reads the
 * views of the layout that inflate chose. Marking the latest review as helpful updates the model
 * and the row first, then sends a vote request; on success the vote is copied into the full review
 * list, and on failure the model and row are put back.
 */
package com.drarivia.member.view.profile.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drarivia.member.view.profile.ProviderProfileViewFragment
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.whinc.widget.ratingbar.RatingBar
import shared.app.pattern.form.binding.AttributeBinder.AttributeMode
import app.care.core.service.profile.ServiceCategory
import app.care.core.data.network.Severity
import app.member.core.result.ApiResult
import g.a.a.w.Session
import app.base.BaseActivity
import app.member.profile.R
import app.core.profile.events.ProfileEvent
import shared.app.profile.viewmodel.ProfileViewModel
import app.core.util.DateUtil
import no.ImageLoader as CareRequestHelper

/**
 * All profile data comes from mViewModel, which every overridden method refreshes from the
 * fragment's activity before reading it.
 */
class ReviewsViewAdapter(val mFragment: ProviderProfileViewFragment) : AttributePlaceHolderViewAdapter(mFragment) {

    /**
     * Left empty, so this adapter never pushes edits back to the model; reviews here are only
     * displayed and acted on.
     */
    override fun updateBoundData(attrId: String, mode: AttributeMode) {
    }

    /**
     * Listeners read the view model when they are clicked, not when they are attached, so they see
     * whatever state the profile holds at that moment.
     */
    override fun bindHandlers(attrId: String, mode: AttributeMode, view: View) {
        // When the fragment has no activity, the view model obtained earlier is kept and used.
        mFragment.activity?.let {
            mViewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
        }

        val latestReview = mViewModel.providerProfile?.reviewSummary?.latestReview
        // Empty-state layout: its only action opens the reviews screen through the view model's
        // events.
        if (latestReview == null) {
            view.findViewById<CustomTextView>(R.id.no_reviews_cta).setOnClickListener {
                mViewModel.events.setValue(ProfileEvent.OpenReviews)
            }

        } else {
            view.findViewById<CustomTextView>(R.id.reviews_cta).setOnClickListener {
                mViewModel.events.setValue(ProfileEvent.OpenReviews)
            }

            // Tapping the helpful row votes for the latest review; nothing happens while the
            // fragment is detached from its activity.
            view.findViewById<LinearLayout>(R.id.fourth_line_container).setOnClickListener {
                val activity = mFragment.activity
                if (activity != null) {
                    // helpful is set to true before the request is sent, so a second tap, even
                    // while the first request is still pending, returns here and never sends a
                    // duplicate vote.
                    if (mViewModel.providerProfile?.reviewSummary?.latestReview?.helpful == true) {
                        return@setOnClickListener
                    }
                    // Mark as helpful right away; rolled back if the request fails
                    mViewModel.providerProfile?.reviewSummary?.latestReview?.helpful = true
                    // A missing count counts as zero, so the first vote gives 1; a count of 3
                    // becomes 4, and the label shows 4.
                    mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount = (mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount
                            ?: 0) + 1
                    var helpfulLabelView = view.findViewById<CustomTextView>(R.id.fourth_line_label)
                    if ((mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount ?: 0) > 0) {
                        helpfulLabelView.setText(mFragment.getString(R.string.helpful_value, mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount))
                        helpfulLabelView.setVisibility(View.VISIBLE)
                    } else {
                        helpfulLabelView.setVisibility(View.GONE);
                    }

                    // it is the tapped fourth_line_container, so the button is looked up inside
                    // that row, while the label is looked up from the whole section view.
                    val helpfulCtaView = it.findViewById<CustomTextView>(R.id.fourth_line_cta)
                    helpfulCtaView.setText(mFragment.getString(R.string.thanks_label))
                    helpfulCtaView.setTextColor(mFragment.resources.getColor(R.color.thanks_label_color))
                    helpfulCtaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_green, 0, 0, 0)
                    // Switches the button to the thanked style with a green thumb and no
                    // background, matching bind's style for a review already marked helpful.
                    helpfulCtaView.setBackground(null)
                    helpfulCtaView.setPadding(mFragment.resources.getDimensionPixelSize(R.dimen.padding_five),
                            mFragment.resources.getDimensionPixelSize(R.dimen.padding_two),
                            mFragment.resources.getDimensionPixelSize(R.dimen.padding_fifteen),
                            mFragment.resources.getDimensionPixelSize(R.dimen.padding_two))

                    // A review without an id is sent with id 0.
                    val reviewId = mViewModel.providerProfile?.reviewSummary?.latestReview?.id?:0L
                    // The fragment's activity is cast to BaseActivity to supply the request group
                    // for the vote request.
                    val responseEvent = mViewModel.saveHelpfulVote((activity as BaseActivity).backgroundCareRequestGroup(), reviewId)
                    // The result is observed with the fragment as lifecycle owner, so results
                    // arrive only while the fragment is active.
                    responseEvent.observe(mFragment, Observer<ApiResult> {
                        // Null results are skipped and the observer keeps waiting for a real
                        // result.
                        if (it == null)
                            return@Observer
                        if (it.severity == Severity.OK) {
                            // Copy the vote into the matching entry of the full review list
                            var reviewList = mViewModel.providerProfile?.reviewSummary?.reviews ?: ArrayList()
                            // Only the first review whose id matches the latest review's id is
                            // updated; when none match, the list stays unchanged.
                            for (reviewItem in reviewList) {
                                val id = reviewItem.id
                                val latestReviewId = mViewModel.providerProfile?.reviewSummary?.latestReview?.id
                                if (id == latestReviewId) {
                                    reviewItem.helpful = mViewModel.providerProfile?.reviewSummary?.latestReview?.helpful ?: false
                                    reviewItem.helpfulCount = mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount
                                            ?: 0
                                    break
                                }
                            }

                            // Called only after the vote succeeds, with the provider id (0 if
                            // absent) and the current service category.
                            DateUtil.recordProviderView(mViewModel.providerProfile?.mProviderId?:0L,
                                    mViewModel.serviceCategory)


                        } else {
                            // Rollback of the optimistic update: a count that went from 3 to 4
                            // returns to 3 and helpful becomes false, so the row can be tapped
                            // again.
                            mViewModel.providerProfile?.reviewSummary?.latestReview?.helpful = false
                            mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount = (mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount
                                    ?: 0) - 1
                            helpfulLabelView = view.findViewById<CustomTextView>(R.id.fourth_line_label)
                            if ((mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount ?: 0) > 0) {
                                helpfulLabelView.setText(mFragment.getString(R.string.helpful_value, mViewModel.providerProfile?.reviewSummary?.latestReview?.helpfulCount))
                            } else {
                                helpfulLabelView.setVisibility(View.GONE);
                            }

                            // Puts back the unvoted grey button style that bind uses for a review
                            // not marked helpful.
                            helpfulCtaView.setText(mFragment.getString(R.string.helpful_label))
                            helpfulCtaView.setTextAppearance(R.style.SecondaryButton_Small_Grey)
                            helpfulCtaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small, 0, 0, 0)
                            helpfulCtaView.setBackgroundResource(R.drawable.secondary_button_grey)
                            helpfulCtaView.setPadding(mFragment.resources.getDimensionPixelSize(R.dimen.padding_fifteen),
                                    mFragment.resources.getDimensionPixelSize(R.dimen.padding_two),
                                    mFragment.resources.getDimensionPixelSize(R.dimen.padding_fifteen),
                                    mFragment.resources.getDimensionPixelSize(R.dimen.padding_two))
                        }
                    })
                }
            }

            // Opens the full review list through a MoreReviews event carrying 0L.
            view.findViewById<CustomTextView>(R.id.more_reviews_cta).setOnClickListener {
                mViewModel.events.setValue(ProfileEvent.MoreReviews(0L))
            }
        }

    }

    /**
     * Fills the views of the layout that inflate chose; the empty-state layout only gets its
     * prompt text built from the provider's display name.
     */
    override fun bind(attrId: String, mode: AttributeMode, view: View) {

        mFragment.activity?.let {
            mViewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
        }

        val latestReview = mViewModel.providerProfile?.reviewSummary?.latestReview

        if (latestReview == null) {
            view.findViewById<CustomTextView>(R.id.no_reviews_text).setText(mFragment.getString(R.string.first_to_write_a_review, mViewModel.providerProfile?.getDisplayName()))
            return
        }

        // The star count is the summary rating for the current service category, or 0 when no
        // summary item matches it.
        view.findViewById<RatingBar>(R.id.review_ratings).setCount(getRatings())
        view.findViewById<CustomTextView>(R.id.review_label).setText(mFragment.getString(R.string.review_count, getReviewListCount()))

        // The reviews button shows only when categoryVisibility maps the current category to true;
        // a missing map or key hides it.
        view.findViewById<CustomTextView>(R.id.reviews_cta).setVisibility(if (mViewModel.providerProfile?.reviewSummary?.categoryVisibility?.get(mViewModel.serviceCategory)?:false) View.VISIBLE else View.GONE);
        // Each micro attribute is a fraction of 1 that showMicroAttribute turns into a percentage
        // ring; a missing value shows as 0%.
        showMicroAttribute(view.findViewById<View>(R.id.rehire), mViewModel.providerProfile?.reviewSummary?.rehire?:0.0, mFragment.getString(R.string.would_rehire))
        showMicroAttribute(view.findViewById<View>(R.id.punctual), mViewModel.providerProfile?.reviewSummary?.punctual?:0.0, mFragment.getString(R.string.punctual))
        showMicroAttribute(view.findViewById<View>(R.id.dependable), mViewModel.providerProfile?.reviewSummary?.dependable?:0.0, mFragment.getString(R.string.dependable))

        val imageView = view.findViewById<CircularImageView>(R.id.img)
        // The default bitmap is set from the reviewer's name before the image is loaded from
        // imageUrl.
        imageView.setDefaultProfileBitmap(latestReview?.name);
        CareRequestHelper.loadImage(mFragment.getContext(), latestReview?.imageUrl, imageView);


        view.findViewById<CustomTextView>(R.id.seeker_name).setText(latestReview?.name)

        val actionView = view.findViewById<CustomTextView>(R.id.action)
        val dotView = view.findViewById<CustomTextView>(R.id.dot)
        // Without a relationship, the dot separator is removed and the action text is hidden but
        // keeps its space.
        if (!TextUtils.isEmpty(latestReview?.relationship)) {
            actionView.setText(latestReview?.relationship)
        } else {
            dotView.setVisibility(View.GONE)
            actionView.setVisibility(View.INVISIBLE)
        }
        view.findViewById<CustomTextView>(R.id.date).setText(DateUtil.format(latestReview?.date, "MMM d, yyy"))
        view.findViewById<RatingBar>(R.id.ratings).setCount(latestReview?.rating?:0f)

        val commentView = view.findViewById<CustomTextView>(R.id.third_line)
        // An empty comment removes the comment line from the layout.
        if (!TextUtils.isEmpty(latestReview?.comment)) {
            commentView.setText(latestReview?.comment)
        } else {
            commentView.setVisibility(View.GONE)
        }

        val layout = view.findViewById<RelativeLayout>(R.id.response_item_container)
        // The provider's reply block shows only when the review has a response, and it uses the
        // provider's own name and image.
        if (TextUtils.isEmpty(latestReview?.response)) {
            layout.setVisibility(View.GONE)
        } else {
            layout.setVisibility(View.VISIBLE)
            val responseImage = layout.findViewById<CircularImageView>(R.id.response_img)
            responseImage.setDefaultProfileBitmap(mViewModel.providerProfile?.getName())
            CareRequestHelper.loadImage(mFragment.getContext(), mViewModel.providerProfile?.getMImageUrl(), responseImage);
            layout.findViewById<CustomTextView>(R.id.response_provider_name).setText(mViewModel.providerProfile?.getName())
            layout.findViewById<CustomTextView>(R.id.review_response).setText(latestReview?.response)
        }

        // The helpful button, helpful count and more-reviews button are set up only for a
        // logged-in session; otherwise they keep their layout defaults.
        if (Session.singleton().isLoggedIn()) {
            val helpfulCtaView = view.findViewById<CustomTextView>(R.id.fourth_line_cta)
            if (latestReview?.helpful == true) {
                helpfulCtaView.setText(mFragment.getString(R.string.thanks_label))
                helpfulCtaView.setTextColor(mFragment.resources.getColor(R.color.thanks_label_color))
                helpfulCtaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_green, 0, 0, 0)
                helpfulCtaView.setBackground(null)
                helpfulCtaView.setPadding(mFragment.resources.getDimensionPixelSize(R.dimen.padding_five),
                        mFragment.resources.getDimensionPixelSize(R.dimen.padding_two),
                        mFragment.resources.getDimensionPixelSize(R.dimen.padding_fifteen),
                        mFragment.resources.getDimensionPixelSize(R.dimen.padding_two))
            } else {

                helpfulCtaView.setText(mFragment.getString(R.string.helpful_label))
                helpfulCtaView.setTextAppearance(R.style.SecondaryButton_Small_Grey)
                helpfulCtaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up_small, 0, 0, 0)
                helpfulCtaView.setBackgroundResource(R.drawable.secondary_button_grey)
                helpfulCtaView.setPadding(mFragment.resources.getDimensionPixelSize(R.dimen.padding_fifteen),
                        mFragment.resources.getDimensionPixelSize(R.dimen.padding_two),
                        mFragment.resources.getDimensionPixelSize(R.dimen.padding_fifteen),
                        mFragment.resources.getDimensionPixelSize(R.dimen.padding_two))
            }

            val helpfulLabelView = view.findViewById<CustomTextView>(R.id.fourth_line_label)
            // A count of 0 or a missing count hides the label; a count of 2 shows helpful_value
            // with 2.
            if ((latestReview?.helpfulCount ?: 0) > 0) {
                // latestReview cannot be null here, because bind returned earlier when it was
                // null.
                helpfulLabelView.setText(mFragment.getString(R.string.helpful_value, latestReview!!.helpfulCount))
            } else {
                helpfulLabelView.setVisibility(View.GONE)
            }
            // The helpful row is hidden when the latest review has no comment, so a review without
            // text cannot be voted on from here.
            view.findViewById<LinearLayout>(R.id.fourth_line_container).setVisibility(if (TextUtils.isEmpty(mViewModel.providerProfile?.reviewSummary?.latestReview?.comment)) View.GONE else View.VISIBLE)

            // The latest review is one of the list, so the more-reviews button appears only when
            // there are others: 1 review hides it, 2 show it.
            if ( (mViewModel.providerProfile?.reviewSummary?.reviews?.size?:0) > 1)
                view.findViewById<CustomTextView>(R.id.more_reviews_cta).setVisibility(View.VISIBLE)
            else
                view.findViewById<CustomTextView>(R.id.more_reviews_cta).setVisibility(View.GONE)
        }
    }

    /**
     * Chooses the layout before bind runs, using the same latestReview null check that bind and
     * bindHandlers use later.
     */
    override fun inflate(context: Context, attrId: String, mode: AttributeMode): View {

        mFragment.activity?.let {
            mViewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
        }

        val latestReview = mViewModel.providerProfile?.reviewSummary?.latestReview

        // Inflated with no parent and without attaching, so the caller decides where the view
        // goes.
        return LayoutInflater.from(context).inflate(if (latestReview == null) R.layout.profile_no_reviews else R.layout.profile_reviews, null, false);
    }

    /**
     * Returns the rating of the first summary item whose category equals the current service
     * category, converted to Float, or 0f when no item matches or the summary has no items.
     */
    private fun getRatings(): Float {
        var reviews = mViewModel.providerProfile?.reviewSummary?.items ?: ArrayList()
        for (item in reviews) {
            if (item.category == mViewModel.serviceCategory)
                return item.rating.toFloat()
        }
        return 0f
    }

    /**
     * Counts the reviews that apply to the current service category; with an UNKNOWN category,
     * every review is counted.
     */
    private fun getReviewListCount(): Int {
        var count = 0
        if (mViewModel.serviceCategory == ServiceCategory.UNKNOWN)
            return mViewModel.providerProfile?.reviewSummary?.reviews?.size ?: 0
        val reviewList = mViewModel.providerProfile?.reviewSummary?.reviews ?: ArrayList()
        for (reviewItem in reviewList) {
            // A review counts once if its categories list contains the current category anywhere;
            // for example, 5 reviews with 3 tagged for the category give 3.
            if (reviewItem.categories.indexOf(mViewModel.serviceCategory) > -1) {
                count++
            }
        }
        return count
    }

    /**
     * Fills one circular attribute view: percentage text, animated ring and footer label.
     */
    private fun showMicroAttribute(view: View, value: Double, label: String) {
        val scoreView = view.findViewById<View>(R.id.circular_progress_value) as CustomTextView;
        val progressBar = view.findViewById<View>(R.id.circular_progress_bar) as CircularProgressBar;
        val footerView = view.findViewById<View>(R.id.circular_view_footer) as CustomTextView;
        var number = 0
        // Zero or negative values stay at 0, so the view shows 0% instead of a negative
        // percentage.
        if (value > 0) {
            // Value is a fraction of 1, shown as a percentage
            number = (value / 1 * 100).toInt()
        }

        scoreView.setText("${number}%");
        // The ring animates to the same whole percentage shown in the text, for example 0.87 shows
        // 87% and animates to 87, with an animation duration of 1500.
        progressBar.setProgressWithAnimation(number.toFloat(), 1500)
        footerView.setText(label);
    }

}
