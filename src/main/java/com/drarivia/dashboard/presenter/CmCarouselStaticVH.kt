/*
 * Holds the views of a static carousel card and, once at creation, narrows the card to the screen
 * width minus a seventh of its inflated width, using integer division: a 1440 screen and an 840
 * width give 1440 - 120 = 1320.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.patternlib.CustomTextView
import community.R
import util.ViewUtils

class CmCarouselStaticVH(val view: View) : RecyclerView.ViewHolder(view) {
    var viewDiscussion : CustomTextView
    var ivWelComeBanner : ImageView

    init {

        val screenWidth = ViewUtils.getScreenWidth();
        val subtracted = view.layoutParams.width
        view.layoutParams.width = screenWidth - subtracted/7
        viewDiscussion = view.findViewById(R.id.view_discussion)
        ivWelComeBanner = view.findViewById(R.id.ivWelcomeBanner)

    }
}
