/*
 * Handles the delete key for the four pin fields of a ZipCodeRenderer. When the field in focus is
 * empty, it moves focus to the field named by that field's tag, clears it and consumes the key.
 */
package app.attribute2

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

class DeleteKeyListener(private val inFocusTextView: Ref.ObjectRef<EditText?>, private val pinFields: ZipCodeRenderer) :
    View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acts on key-down and on a null event; only ACTION_UP is skipped.
        if (event?.action != KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (inFocusTextView.element?.text.isNullOrEmpty()) {
                    // The tag maps "1" to editOne through "4" to editFour; any other tag changes
                    // no field.
                    when (inFocusTextView.element?.tag) {
                        "1" -> {
                            pinFields.editOne.requestFocus()
                            pinFields.editOne.setText("")
                            // After clearing, the cursor is placed at the end of the empty text,
                            // which is position 0.
                            pinFields.editOne.setSelection(
                                pinFields.editOne.text.toString().length)
                        }
                        "2" -> {
                            pinFields.editTwo.requestFocus()
                            pinFields.editTwo.setText("")
                            pinFields.editTwo.setSelection(
                                pinFields.editTwo.text.toString().length)
                        }
                        "3" -> {
                            pinFields.editThree.requestFocus()
                            pinFields.editThree.setText("")
                            pinFields.editThree.setSelection(
                                pinFields.editThree.text.toString().length)
                        }
                        "4" -> {
                            pinFields.editFour.requestFocus()
                            pinFields.editFour.setText("")
                            pinFields.editFour.setSelection(
                                pinFields.editFour.text.toString().length)
                        }
                    }
                    // Delete is consumed whenever the focused field is empty, even if its tag
                    // matched no case. Otherwise false lets normal deletion run.
                    return true
                }
            }
        }
        return false
    }
}
