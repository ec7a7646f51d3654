/*
 * Looks up every view of the review screen once, when bind wraps an already inflated root, and
 * keeps them as public fields. The screen uses them to fill in the review, the helpful count and
 * the provider's reply, and to read the reply box.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.CircularImageView
import com.whinc.widget.ratingbar.RatingBar

/**
 * View binding of show_review_activity: the reviewer and the review, the helpful button and count, the provider's
 * reply, and the box a reply is written in.
 */
class ActivityShowReviewBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Property initializers run in order inside the private constructor, so each view is resolved
     * as soon as bind is called.
     */
    @JvmField val img: CircularImageView = rootView.findViewById(R.id.img)
    @JvmField val ratings: RatingBar = rootView.findViewById(R.id.ratings)
    @JvmField val date: TextView = rootView.findViewById(R.id.date)
    @JvmField val name: TextView = rootView.findViewById(R.id.name)
    @JvmField val detailsText: TextView = rootView.findViewById(R.id.details_text)
    @JvmField val response: TextView = rootView.findViewById(R.id.response)
    @JvmField val helpfulCta: TextView = rootView.findViewById(R.id.helpful_cta)
    @JvmField val helpfulBtn: Button = rootView.findViewById(R.id.helpful_btn)
    @JvmField val helpfulCountTv: TextView = rootView.findViewById(R.id.helpful_count_tv)
    /**
     * The reply views are looked up with the rest even when a review has no reply, so the layout
     * must contain them in every case.
     */
    @JvmField val responseItemContainer: View = rootView.findViewById(R.id.response_item_container)
    @JvmField val responseImg: CircularImageView = rootView.findViewById(R.id.response_img)
    @JvmField val responseProviderName: TextView = rootView.findViewById(R.id.response_provider_name)
    @JvmField val providerResponseText: TextView = rootView.findViewById(R.id.provider_response_text)
    @JvmField val responseLinesContainer: View = rootView.findViewById(R.id.response_lines_container)
    @JvmField val edit: EditText = rootView.findViewById(R.id.edit)
    @JvmField val send: View = rootView.findViewById(R.id.send)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind does no inflating; the caller must pass a root already inflated from
         * show_review_activity, or the lookups fail.
         */
        @JvmStatic
        fun bind(root: View): ActivityShowReviewBinding = ActivityShowReviewBinding(root)
    }
}
