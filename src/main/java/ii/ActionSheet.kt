package ii

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.measurement.x4_2

/**
 * A bottom sheet of labelled rows (the builder's items, x4_2 kind 15, in its c list); a tap on a row answers the
 * row through [selection]. The host dismisses the sheet.
 */
class ActionSheet(private val builder: x4_2) : BottomSheetPopOver() {

    /** The row picked, as the sheet's one answer. */
    class Selection(val selected: SheetItem?)

    val selection = MutableLiveData<Selection>()

    @Suppress("UNCHECKED_CAST")
    private val items: List<SheetItem> get() = builder.c as List<SheetItem>

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View =
        LinearLayout(layoutInflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun setupViews(view: View) {
        val rows = view as LinearLayout
        for (item in items) {
            rows.addView(TextView(view.context).apply {
                text = item.label
                gravity = Gravity.CENTER
                setPadding(0, 48, 0, 48)
                setTextColor(ContextCompat.getColor(view.context, item.color))
                if (item.icon != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                setOnClickListener { selection.value = Selection(item) }
            })
        }
    }
}
