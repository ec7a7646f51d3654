package app.review

import android.view.View
import app.ui.ids.ViewIds
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import m3.g1_2

/**
 * Avatar view holder base class for view holder
 *
 */
abstract class AvatarViewHolder(itemView: View) : g1_2(itemView) {
    /**
     * The casts throw if the item layout holds a different view type at these ids.
     */
    val avatar: CircularImageView = itemView.findViewById<View>(ViewIds.dp) as CircularImageView
    val onlineIndicator: View = itemView.findViewById(ViewIds.online_indicator)
    val name: CustomTextView = itemView.findViewById<View>(ViewIds.name) as CustomTextView

}
