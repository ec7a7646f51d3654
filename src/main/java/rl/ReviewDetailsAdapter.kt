/*
 * Turns an IndexClickListener's filtered reviews into list rows, or into one empty-state row when
 * there are none and the listener asks for one. Counting, view types and binding all read
 * listener.reviews afresh, so reassigning listener and notifying the adapter is enough to change
 * what shows. A row tap hands its review to ActionClickListener, which opens it.
 * showMicroAttributeAnimation sets a flag that each rebind reads to decide whether to fade the row
 * in.
 */
package rl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.resources.R
import com.drarivia.reviews.details.ReviewDetailsActivity
import u90.DateFormatter

/**
 * The review details list: a row per review (the reviewer, the stars, the date, the comment and the provider's
 * answer) that opens the review, or the empty-state row. The micro-attribute animation fades the rows in once.
 */
class ReviewDetailsAdapter(
    private val activity: ReviewDetailsActivity,
    var listener: IndexClickListener,
    private val itemListener: ActionClickListener,
    private val hideMicroAttributes: Boolean,
    private val isHoopla: Boolean
) : RecyclerView.Adapter<ReviewDetailsAdapter.Row>() {
    private var animate = false

    class Row(view: View) : RecyclerView.ViewHolder(view)

    /**
     * When the empty row is shown the list has exactly one item; otherwise it has one per filtered
     * review, so no reviews and no empty row gives an empty list.
     */
    override fun getItemCount() = if (listener.showsEmptyRow) 1 else listener.reviews.size

    override fun getItemViewType(position: Int) = if (listener.showsEmptyRow) EMPTY else REVIEW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val layout = if (viewType == EMPTY) R.layout.review_details_empty else R.layout.review_details_item
        return Row(LayoutInflater.from(activity).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        // The empty-state layout has no review fields to fill.
        if (getItemViewType(position) == EMPTY) return
        val review = listener.reviews[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.review_item_name).text = review.mDisplayName
        view.findViewById<TextView>(R.id.review_item_rating).text =
            activity.resources.getQuantityString(R.plurals.review_item_stars, review.mRating, review.mRating)
        view.findViewById<TextView>(R.id.review_item_date).text = DateFormatter.formatDate(review.mDate, "MMM d, yyyy")
        view.findViewById<TextView>(R.id.review_item_comment).text = review.mDetails
        view.findViewById<TextView>(R.id.review_item_response).apply {
            text = review.mResponse
            visibility = if (review.mResponse.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.setOnClickListener {
            // The position handed on is the review's place among all of the profile's reviews, not
            // in the filtered list: with reviews A, B and C where only C is shown, a tap on row 0
            // passes 2. The row position is used only when the profile has no review data.
            val index = listener.profile.reviewsData?.reviews?.indexOf(review) ?: position
            itemListener.onReviewClick(listener.profile, review, index)
        }
        if (animate && !hideMicroAttributes) {
            view.startAnimation(AlphaAnimation(0.3f, 1f).apply { duration = 600 })
        }
    }

    fun showMicroAttributeAnimation(show: Boolean) {
        animate = show
        notifyDataSetChanged()
    }

    companion object {
        private const val REVIEW = 0
        private const val EMPTY = 1
    }
}
