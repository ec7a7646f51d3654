/*
 * Handles focus changes for text inputs, with the meaning of the target chosen by mode. Mode 0
 * records the focused EditText in a shared Ref. Mode 1 and every other mode restyle a custom
 * input, show the soft keyboard when it gains focus and hide it when it loses focus.
 */
package app.attribute2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import kotlin.jvm.internal.Ref

class ZipFocusListener(private val target: Any, private val mode: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                // Losing focus does not clear the Ref, so it holds the last field that gained
                // focus.
                if (hasFocus) {
                    (target as Ref.ObjectRef<EditText?>).element = view as EditText
                }
            }
            1 -> {
                val input = target as CareAutoCompleteTextInput
                input.updateBackground(view, hasFocus)

                // On focus the keyboard is toggled in forced mode. On blur it is hidden only when
                // the content view is found and has a window token, since hiding needs the token
                // of an attached window.
                if (hasFocus) {

                    (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS)
                } else {
                    (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).also { inputMethodManager ->
                        if (input.rootView.findViewById<View?>(android.R.id.content) != null) {
                            input.rootView.findViewById<View?>(android.R.id.content)!!.windowToken?.let {
                                inputMethodManager.hideSoftInputFromWindow(it, 0)
                            }
                        }
                    }
                }
            }
            else -> {
                // This branch covers every mode other than 0 and 1, taking the target as a
                // CareTextInput.
                val inputTextLayout = target as CareTextInput
                inputTextLayout.updateAppearance(view, hasFocus)

                // Showing is requested for the inner edit text rather than the layout. Hiding is
                // skipped unless the content view exists and is attached with a window token.
                if (hasFocus) {
                    (inputTextLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(inputTextLayout.textInputEditText, InputMethodManager.SHOW_FORCED)
                } else {
                    (inputTextLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).also { inputMethodManager ->
                        if (inputTextLayout.rootView.findViewById<View?>(android.R.id.content) != null
                            && inputTextLayout.rootView.findViewById<View?>(android.R.id.content)!!.windowToken != null
                        ) {
                            inputMethodManager.hideSoftInputFromWindow(
                                inputTextLayout.windowToken,
                                0
                            )
                        }
                    }
                }
            }
        }
    }
}
