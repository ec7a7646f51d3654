package app.main.list

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.review.DividerDecoration

/** A one-pixel grey line between a list's rows; also above the first and below the last where asked. */
@Suppress("FunctionName")
fun ListDecoration(dividerAboveFirst: Boolean, dividerBelowLast: Boolean): RecyclerView.ItemDecoration =
    DividerDecoration(Color.LTGRAY, 1, dividerBelowLast, dividerAboveFirst)
