/*
 * Builds the list's view from its arguments and then grows it in place: onViewCreated fills the
 * header and a row per kept seeker, and each load-more click appends a page's rows through the
 * callback. Seekers and page live on the fragment, not the view, so a rebuilt view reuses them.
 * Each row click first hands the listener its seeker and a status object for that row, then calls
 * the action. A null listener or loadMoreListener makes those clicks do nothing.
 */
package com.drarivia.reviewcenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.attribute.result.ServerStatus
import com.drarivia.resources.R
import com.drarivia.reviews.center.ReviewCenterActivity
import com.drarivia.reviews.common.repository.Seeker

/**
 * One list of the review centre: the provider's review count and rating, asking for reviews by text or e-mail, and a
 * row per seeker whose buttons ask that seeker for a review, message them or leave them out; the name opens their
 * profile; more pages load while the server has more.
 */
internal abstract class SeekerListFragment : Fragment() {
    var listener: ReviewCenterActivity.ContactActionListener? = null
    var loadMoreListener: ReviewCenterActivity.LoadMoreListener? = null
    /**
     * Every seeker shown so far, from the arguments and each loaded page; its size is weighed
     * against the server's total to decide whether more remain.
     */
    private val seekers = ArrayList<Seeker>()
    /**
     * Last page loaded; the arguments' seekers count as page 0, so the first load-more asks for
     * page 1.
     */
    private var page = 0

    /** The label of a row's request button. */
    abstract val actionLabel: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.review_center_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        if (seekers.isEmpty()) seekers.addAll(args.getSerializable(KEY_SEEKERS) as? ArrayList<Seeker> ?: arrayListOf())
        val rating = args.getFloat(KEY_RATING)
        // The count both picks the plural form and fills the text.
        val reviews = resources.getQuantityString(R.plurals.review_center_reviews, args.getInt(KEY_NUM_REVIEWS), args.getInt(KEY_NUM_REVIEWS))
        view.findViewById<TextView>(R.id.review_center_summary).text =
            if (rating < 0) reviews else getString(R.string.review_center_rating, reviews, rating)
        view.findViewById<View>(R.id.review_center_request).setOnClickListener {
            ReviewCenterActivity.showRequestOptions(requireActivity() as ReviewCenterActivity)
        }
        seekers.forEach { addRow(view, it) }
        showLoadMore(view, args.getBoolean(KEY_HAS_MORE))
        if (args.getBoolean(KEY_SCROLL)) {
            // Posted so the scroll runs after layout, when the rows have their heights; the cast
            // needs the layout's root to be a ScrollView.
            view.post { (view as ScrollView).fullScroll(View.FOCUS_DOWN) }
        }
    }

    private fun showLoadMore(view: View, hasMore: Boolean) {
        val loadMore = view.findViewById<View>(R.id.review_center_load_more)
        loadMore.visibility = if (hasMore) View.VISIBLE else View.GONE
        loadMore.setOnClickListener {
            // Asks for the page after the last one loaded; the page the callback reports becomes
            // the new last page.
            loadMoreListener?.onPageRequested(page + 1, object : ReviewCenterActivity.ResultsCallback {
                override fun onPageLoaded(page: Int, total: Int, seekers: List<Seeker>) {
                    this@SeekerListFragment.page = page
                    this@SeekerListFragment.seekers.addAll(seekers)
                    // The view may be gone when the page arrives; the seekers are still kept, so a
                    // rebuilt view shows them.
                    val root = getView() ?: return
                    seekers.forEach { addRow(root, it) }
                    // The button stays while the server's total exceeds what is held: total 25
                    // with 20 held keeps it, 20 of 20 hides it.
                    showLoadMore(root, total > this@SeekerListFragment.seekers.size)
                }
            })
        }
    }

    private fun addRow(view: View, seeker: Seeker) {
        val list = view.findViewById<LinearLayout>(R.id.review_center_seekers)
        val row = layoutInflater.inflate(R.layout.review_center_seeker_item, list, false)
        row.findViewById<TextView>(R.id.review_center_seeker_name).apply {
            text = seeker.displayName
            setOnClickListener {
                // onSeekerAction must come first: the listener keeps this seeker and this row's
                // status for the action call that follows.
                listener?.onSeekerAction(seeker, Status(row))
                listener?.onViewProfile()
            }
        }
        row.findViewById<TextView>(R.id.review_center_seeker_place).text = "${seeker.city}, ${seeker.state}"
        row.findViewById<TextView>(R.id.review_center_seeker_action).apply {
            setText(actionLabel)
            setOnClickListener {
                listener?.onSeekerAction(seeker, Status(row))
                listener?.onRequestReview()
            }
        }
        row.findViewById<View>(R.id.review_center_seeker_message).setOnClickListener {
            listener?.onSeekerAction(seeker, Status(row))
            listener?.onMessage()
        }
        row.findViewById<View>(R.id.review_center_seeker_remove).setOnClickListener {
            // Removal rather than Status, so success hides the row instead of marking a request
            // sent.
            listener?.onSeekerAction(seeker, Removal(row))
            listener?.onRemove()
        }
        list.addView(row)
    }

    /** A row hears how its request went: a sent request can't be sent again from it. */
    private class Status(private val row: View) : ReviewCenterActivity.RequestStatusListener {
        override fun onSuccess(severity: ServerStatus) {
            row.findViewById<TextView>(R.id.review_center_seeker_action).apply {
                // Disabling the button keeps the same seeker from being asked again from this row.
                isEnabled = false
                setText(R.string.review_center_requested)
            }
        }

        override fun onFailure(severity: ServerStatus) {
            // The button stays enabled, so a tap tries the request again.
            row.findViewById<TextView>(R.id.review_center_seeker_action).setText(R.string.review_center_try_again)
        }
    }

    /** A row hears whether its seeker was left out: a seeker left out leaves the list. */
    private class Removal(private val row: View) : ReviewCenterActivity.RequestStatusListener {
        override fun onSuccess(severity: ServerStatus) {
            row.visibility = View.GONE
        }

        override fun onFailure(severity: ServerStatus) {
            row.findViewById<TextView>(R.id.review_center_seeker_remove).setText(R.string.review_center_try_again)
        }
    }

    companion object {
        const val KEY_SEEKERS = "Seekers"
        const val KEY_HAS_MORE = "HasMore"
        const val KEY_NUM_REVIEWS = "NumReviews"
        const val KEY_RATING = "Rating"
        const val KEY_SCROLL = "Scroll"
    }
}

/** Hands a list fragment the seekers and the header's figures. */
internal fun <F : SeekerListFragment> F.withArguments(
    seekers: ArrayList<Seeker>?, hasMore: Boolean, numReviews: Int, rating: Float, scroll: Boolean
): F = apply {
    // The keys are the ones onViewCreated reads; a null seekers list reads back as empty.
    arguments = Bundle().apply {
        putSerializable(SeekerListFragment.KEY_SEEKERS, seekers)
        putBoolean(SeekerListFragment.KEY_HAS_MORE, hasMore)
        putInt(SeekerListFragment.KEY_NUM_REVIEWS, numReviews)
        putFloat(SeekerListFragment.KEY_RATING, rating)
        putBoolean(SeekerListFragment.KEY_SCROLL, scroll)
    }
}

