package com.drarivia.hoopla

import android.content.Context

/** The pattern library's action sheet whose rows, once shown, go to [listener] with their position. */
class ActionSheet(context: Context) : com.drarivia.patternlib.ActionSheet(context) {
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    var listener: OnItemClickListener? = null

    override fun onItemClick(position: Int) {
        listener?.onItemClick(position)
    }
}
