/*
 * LinearLayoutManager, never reversed, that refuses scrolling on both axes, so its RecyclerView
 * shows rows without scrolling.
 */
package com.drarivia.patternlib.hoopla.dorravia

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class DorraViaLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    override fun canScrollVertically() = false
    override fun canScrollHorizontally() = false

}
