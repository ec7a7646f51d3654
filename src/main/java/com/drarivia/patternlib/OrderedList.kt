/*
 * Builds a vertical numbered list. Each string becomes a horizontal row inflated from
 * ordered_list_item, with its 1-based position in the number label and the string in the content
 * label. The array-resource overload reads the strings and passes them to setList, and in the
 * layout editor the constructor fills in three sample rows.
 */
package com.drarivia.patternlib

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ArrayRes
import androidx.appcompat.widget.LinearLayoutCompat
import spacing.Spacing

class OrderedList(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayoutCompat(context, attrs, 0) {

    fun setList(list: Iterable<CharSequence>) {
        // Rows are rebuilt from scratch, so a second call replaces the list instead of adding to
        // it, and an empty iterable leaves the view empty.
        removeAllViews()
        list.forEachIndexed { index, s ->
            OrderedListItemView(context, null, 0).apply {
                orientation = HORIZONTAL
                isBaselineAligned = false
                LayoutInflater.from(context).inflate(R.layout.ordered_list_item, this, true)
                // Numbering starts at 1, so the third string is labelled "3".
                findViewById<OrderedListNumberView>(R.id.numberLabel).text = (index + 1).toString()
                findViewById<CustomTextView>(R.id.contentLabel).text = s

                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // Every row gets the same top margin, including the first.
                    setMargins(
                        0,
                        Spacing.ITEM_TOP_MARGIN,
                        0,
                        0
                    )
                }

                this@OrderedList.addView(this)
            }
        }
    }

    fun setList(@ArrayRes arrayResId: Int) {
        val items = resources.getStringArray(arrayResId)
        setList(items.toList())
    }

    init {
        orientation = VERTICAL

        if (isInEditMode) {
            setList(listOf(
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Lobortis mattis aliquam faucibus",
                "Id diam maecenas ultricies mi eget mauris. Ut enim blandit volutpat maecenas volutpat blandit aliquam etiam. Elementum integer enim neque volutpat ac tincidunt vitae semper",
                "Felis donec et odio pellentesque diam volutpat commodo sed. Ornare lectus sit amet est placerat in egestas erat. Ipsum dolor sit amet consectetur adipiscing elit duis"
            ))
        }
    }
}
