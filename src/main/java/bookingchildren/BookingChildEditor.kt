/*
 * Inflates li_rtb_child_editor into this vertical LinearLayout and wires its controls. A child's
 * state goes in and out as a BookingChild through setChildInfo and getChildInfo, and the child's
 * id is held privately because no field shows it. Any edit to either text field calls the change
 * listener, so the parent can recheck the list.
 */
package bookingchildren

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import childeditor.ChildEditorListener
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingCreate.children.model.BookingChild

/**
 * One child of the children editor: its header, name and date of birth (dd/MM/yyyy; only the date in DOB mode), and
 * the remove button, which asks the parent list to remove it.
 */
class BookingChildEditor(context: Context) : LinearLayout(context) {
    class Binding(root: View) {
        val itemHeader: TextView = root.findViewById(R.id.itemHeader)
        val removeCta: View = root.findViewById(R.id.removeCta)
        val nameField: EditText = root.findViewById(R.id.childName)
        val dobField: EditText = root.findViewById(R.id.childDob)
    }

    val binding: Binding
    private var childId = ""
    private var listener: ChildEditorListener? = null

    init {
        orientation = VERTICAL
        binding = Binding(LayoutInflater.from(context).inflate(R.layout.li_rtb_child_editor, this, true))
        // Removal only detaches this view from its parent; it neither calls the listener nor
        // records the child's id.
        binding.removeCta.setOnClickListener { (parent as? android.view.ViewGroup)?.removeView(this) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This also fires for the setText calls in setChildInfo, so filling a row with a
                // listener attached calls it twice, once per field.
                listener?.invoke()
            }
        }
        binding.nameField.addTextChangedListener(watcher)
        binding.dobField.addTextChangedListener(watcher)
    }

    fun setEditorChangeListener(listener: ChildEditorListener?) {
        this.listener = listener
    }

    fun setMode(mode: EditorMode) {
        // DOB mode only hides the name field, and getChildInfo still returns whatever text that
        // field holds.
        binding.nameField.visibility = if (mode == EditorMode.DOB) View.GONE else View.VISIBLE
    }

    fun setChildInfo(child: BookingChild) {
        childId = child.childId
        binding.nameField.setText(child.name)
        binding.dobField.setText(child.dob)
    }

    /**
     * The id stays empty until setChildInfo has been called.
     */
    fun getChildInfo(): BookingChild =
        BookingChild(childId, binding.nameField.text.toString(), binding.dobField.text.toString())
}
