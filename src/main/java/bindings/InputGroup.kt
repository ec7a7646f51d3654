package bindings

import android.view.View
import android.view.ViewGroup

/**
 * The four code inputs of a verification view, found in its layout: textInput1 to textInput4, also read in order
 * as first to fourth; maxLength is the code's most characters.
 */
class InputGroup(
    val root: ViewGroup,
    val textInput1: View,
    val textInput2: View,
    val textInput3: View,
    val textInput4: View,
    val maxLength: Int
) {
    val first: View get() = textInput1
    val second: View get() = textInput2
    val third: View get() = textInput3
    val fourth: View get() = textInput4
}
