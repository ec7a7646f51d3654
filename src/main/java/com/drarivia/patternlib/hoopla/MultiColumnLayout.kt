/*
 * Lays out a list of labels in a table with spanCount cells per row. Each cell is either an icon
 * with a label or a plain styled text. The public fields are read only by populateCells, so set
 * them before calling it; each call rebuilds every row. Cells get zero width and a weight, so
 * columns share the row by weightDistribution or evenly.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatTextView
import com.drarivia.patternlib.R
import databinding.CareForDetailLineItemBinding
import sizing.Dimens

class MultiColumnLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
) : TableLayout(
    context,
    attrs
) {

    var labelContent: List<CharSequence> = emptyList()
    var icons: List<Int>? = null
    var bulletIcon: Int? = null
    var spanCount = 2
    var weightDistribution: List<Float>? = null

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private lateinit var binding: CareForDetailLineItemBinding

    /**
     * spanCount must be above 0, and weightDistribution, when set, needs one entry per column.
     * With spanCount 2, position 3 lands in column 1 and gets the start margin.
     */
    fun createCellLayoutParams(position: Int): TableRow.LayoutParams {
        return TableRow.LayoutParams().apply {
            column = position % spanCount
            val weight = column
            width = 0
            this.weight = weightDistribution?.get(weight) ?: 1f
            if (column > 0) {
                marginStart = Dimens.DEFAULT.columnMarginStart
            }
        }
    }

    private val showIcons: Boolean
        get() = !icons.isNullOrEmpty() || bulletIcon != null

    fun populateCells() {
        removeAllViews()

        visibility = if (labelContent.isEmpty()) View.GONE else View.VISIBLE

        var nextRow: TableRow? = null

        labelContent.forEachIndexed { i, s ->
            // if multiplier is 0, that's the start of a new row
            if (i % spanCount == 0) {
                nextRow = TableRow(context)

                if (i == 0) {
                    addView(nextRow)
                } else {
                    val trParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    trParams.topMargin = Dimens.DEFAULT.dp(12f)
                    addView(nextRow, trParams)
                }
            }

            nextRow?.apply {
                val itemView: View = if (showIcons) {
                    val baseView = inflater.inflate(R.layout.child_multi_column_layout, this, false)
                    // binding keeps only the most recently inflated cell.
                    binding = CareForDetailLineItemBinding.bind(baseView)
                    binding.root.apply {
                        binding.label.text = s
                        // A non-null icons list needs an entry for every label; bulletIcon, then
                        // the checkmark, is used only when icons is null.
                        val iconDrawable = icons?.get(i) ?: bulletIcon ?: R.drawable.hoopla_checkmark
                        binding.icon.setImageResource(iconDrawable)
                    }
                } else {
                    val context = ContextThemeWrapper(context, R.style.hoopla_info1)
                    AppCompatTextView(context, null).apply {
                        this.text = s
                    }
                }
                addView(itemView, createCellLayoutParams(i))
            }
        }

        // if we don't end on a multiplier of spanCount, fill out the row
        val start = (labelContent.lastIndex) % spanCount + 1
        if (start in (1 until spanCount)) {
            (start until spanCount).forEach { column ->
                nextRow?.addView(View(context), createCellLayoutParams(column))
            }
        }
    }
}
