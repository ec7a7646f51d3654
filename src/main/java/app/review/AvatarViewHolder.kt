/*
 * Base holder for list rows with an avatar: it looks up the avatar, online indicator and name
 * views once at construction, so the row layout must contain all three ids with matching view
 * types.
 */
package app.review

import android.view.View
import app.ui.ids.ViewIds
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Avatar view holder base class for view holder
 *
 */
abstract class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatar: CircularImageView = itemView.findViewById<View>(ViewIds.dp) as CircularImageView
    val onlineIndicator: View = itemView.findViewById(ViewIds.online_indicator)
    val name: CustomTextView = itemView.findViewById<View>(ViewIds.name) as CustomTextView

}
