@file:JvmName("EmptyViews")

package com.drarivia.ui.util

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A list's empty state: its picture over its message, under a title unless titleRes is 0. */
fun createEmptyView(context: Context, titleRes: Int, imageRes: Int, messageRes: Int): View =
    column(context, imageRes).apply {
        if (titleRes != 0) addView(text(context, titleRes, true))
        addView(text(context, messageRes, false))
    }

/** A list's empty state with an icon over a bold line and a plain one; actionRes -1 gives it no action. */
fun createEmptyViewWithIcon(context: Context, iconRes: Int, boldRes: Int, normalRes: Int, actionRes: Int): View =
    column(context, iconRes).apply {
        addView(text(context, boldRes, true))
        addView(text(context, normalRes, false))
    }

private fun column(context: Context, imageRes: Int) = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    gravity = Gravity.CENTER
    addView(ImageView(context).apply { setImageResource(imageRes) })
}

private fun text(context: Context, res: Int, bold: Boolean) = TextView(context).apply {
    setText(res)
    gravity = Gravity.CENTER
    if (bold) setTypeface(typeface, Typeface.BOLD)
}
