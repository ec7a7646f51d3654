package com.drarivia.hoopla

import android.content.Context
import android.view.ViewGroup

/** The pattern library's action sheet whose rows, once shown, go to [listener] with their position. */
class ActionSheet(context: Context) : com.drarivia.patternlib.ActionSheet(context) {
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    var listener: OnItemClickListener? = null

    override fun show() {
        super.show()
        val rows = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup ?: return
        for (position in 0 until rows.childCount) {
            rows.getChildAt(position).setOnClickListener { listener?.onItemClick(position) }
        }
    }
}
