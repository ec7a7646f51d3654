package com.drarivia.patternlib

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal run of upcoming days to pick from. The day, date and month text styles come from
 * the NearTermDateSelector attributes (-1 when not given, leaving the row layout's own style).
 */
class NearTermDateSelector(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    @JvmField var dayTextStyle: Int = -1
    @JvmField var dateTextStyle: Int = -1
    @JvmField var monthTextStyle: Int = -1

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, AttrIds.NearTermDateSelector)
            dayTextStyle = a.getResourceId(AttrIds.NearTermDateSelector_dayTextStyle, -1)
            dateTextStyle = a.getResourceId(AttrIds.NearTermDateSelector_dateTextStyle, -1)
            monthTextStyle = a.getResourceId(AttrIds.NearTermDateSelector_monthTextStyle, -1)
            a.recycle()
        }
    }
}
