package app.shared.widget.popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** An error pop-up with a title, a message and one button; [result] tells when the button is pressed. */
class HooplaErrorDialog : DialogFragment() {
    private var title: String? = null
    private var body: String? = null
    private var button: String? = null
    private val pressed = MutableLiveData<Unit>()
    val result: LiveData<Unit> get() = pressed

    fun title(text: String) { title = text }
    fun body(text: String) { body = text }
    fun button(text: String) { button = text }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(body)
            .setPositiveButton(button) { _, _ -> pressed.value = Unit }
            .create()
}
