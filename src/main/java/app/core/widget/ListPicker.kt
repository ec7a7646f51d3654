package app.core.widget

import android.app.AlertDialog
import android.content.Context
import android.widget.ArrayAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.community.shared.result.LoadResult
import com.drarivia.community.common.model.Category

/**
 * A one-choice list of categories in a dialog: each item is a category's id and title, and
 * [selection] gets the category picked, as a loaded result.
 */
class ListPicker private constructor(context: Context, builder: Builder) {

    private val picked = MutableLiveData<Any?>()
    val selection: LiveData<Any?> get() = picked

    val dialog: AlertDialog

    init {
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, builder.items.map { it.label })
        val checked = builder.items.indexOfFirst { it.isSelected }
        dialog = AlertDialog.Builder(context).setSingleChoiceItems(adapter, checked) { d, which ->
            builder.selections?.add(builder.items[which].id)
            val item = builder.items[which]
            picked.value = LoadResult.Success(Category(item.id, "", item.label.orEmpty()))
            d.dismiss()
        }.create()
        dialog.show()
    }

    class Builder {
        var layoutRes: Int = 0
        var selections: ArrayList<Int>? = null
        val items: MutableList<Item> = ArrayList()
    }

    class Item {
        var iconRes: Int = 0
        var id: Int = 0
        var label: String? = null
        var isSelected: Boolean = false

        companion object {
            /** Shows the picker over the builder's items. */
            fun create(context: Context, builder: Builder): ListPicker = ListPicker(context, builder)
        }
    }
}
