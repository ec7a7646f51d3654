/*
 * Caches the eight child views of a discussion carousel card so binding code needs no further
 * lookups, and sizes the card once at creation.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import community.R
import dashboard.ViewIds
import util.ViewUtils

class CmCarouselViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    var profilePic : CircularImageView
    var profileName : CustomTextView
    var timeStamp : CustomTextView
    var discussionTitle : CustomTextView
    var discussionContent : CustomTextView
    var topicTags :LinearLayout
    var like : CustomTextView
    var comment : CustomTextView

    init {
        // The card becomes the screen width minus a seventh of its inflated width; with a
        // MATCH_PARENT width (-1), -1 / 7 is 0 in integer division, so the card takes the full
        // screen width.
        val screenWidth = ViewUtils.getScreenWidth();
        val subtracted = view.layoutParams.width
        view.layoutParams.width = screenWidth - subtracted/7
        profilePic = view.findViewById(R.id.profile_pic)
        // Only the name id comes from ViewIds; the other ids come from the community module's R,
        // and the inflated layout must contain all of them.
        profileName = view.findViewById(ViewIds.name)
        timeStamp = view.findViewById(R.id.time_stamp)
        discussionTitle = view.findViewById(R.id.cmt_discussion_title)
        discussionContent = view.findViewById(R.id.cmt_discussion_content)
        topicTags = view.findViewById(R.id.topic_ll)
        like = view.findViewById(R.id.like)
        comment = view.findViewById(R.id.comment)

    }
}
