/*
 * Inflates one recommendation card and finds its avatar and three text lines, so a list can fill
 * each card without searching the view again.
 */
package th

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.patternlib.hoopla.Avatar

/** View binding of recommendation_item (one card of the caregiver profile's recommendations): its views by their ids. */
class RecommendationItemBinding private constructor(@JvmField val root: View) {
    @JvmField val img: Avatar = root.findViewById(R.id.img)
    @JvmField val nameLabel: TextView = root.findViewById(R.id.nameLabel)
    @JvmField val dateLabel: TextView = root.findViewById(R.id.dateLabel)
    @JvmField val thirdLine: TextView = root.findViewById(R.id.thirdLine)

    companion object {
        // The caller attaches the card itself. The parent only lends its layout params, and with a
        // null parent the root's XML layout params are dropped.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): RecommendationItemBinding =
            RecommendationItemBinding(inflater.inflate(R.layout.recommendation_item, parent, false))
    }
}
