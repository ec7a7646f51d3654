/*
 * Steers focus across a four-part code entry: each instance receives the text of one input, and
 * laststep says which input it is (0, 1, 2, or anything else for the last). Typing moves focus to
 * the next input and emptying an input moves focus back to the previous one. After any focus
 * change, the validator checks the combined value.
 */
package app.datemask

import com.drarivia.patternlib.hoopla.textinput.CareInputVerification
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * Moves focus between the four code inputs of a [CareInputVerification] as their text changes
 * and runs the verification's validator.
 */
class FocusAdvanceListener(private val verification: CareInputVerification, private val laststep: Int) :
    (String) -> Unit {
    override fun invoke(inputText: String) {
        when (laststep) {
            0 -> {
                // Any non-empty text advances from the first input, since there is no earlier
                // input to go back to.
                if (inputText.length > 0) {
                    val entryTwo = verification.inputs.textInput2 as CareTextInput
                    entryTwo.textInputEditText.requestFocus()
                    // Puts the cursor after any text already in the target, so typing continues at
                    // its end.
                    entryTwo.textInputEditText.setSelection(entryTwo.textInputEditText.length())
                }
                // Unlike the other steps, this runs on every change, even when the combined value
                // is shorter than four characters.
                verification.validator?.validate(verification, verification.value)
            }
            1 -> {
                if (inputText.length == 0) {
                    val entryOne = verification.inputs.textInput1 as CareTextInput
                    entryOne.textInputEditText.requestFocus()
                    entryOne.textInputEditText.setSelection(entryOne.textInputEditText.length())
                } else if (inputText.length == 1) {
                    val entryThree = verification.inputs.textInput3 as CareTextInput
                    entryThree.textInputEditText.requestFocus()
                    entryThree.textInputEditText.setSelection(entryThree.textInputEditText.length())
                }

                // Validation waits until the combined value has exactly four characters, so at
                // three it is skipped.
                if (verification.value.length == 4) {
                    verification.validator?.validate(verification, verification.value)
                }
            }
            2 -> {
                if (inputText.length == 0) {
                    val entryTwo = verification.inputs.textInput2 as CareTextInput
                    entryTwo.textInputEditText.requestFocus()
                    entryTwo.textInputEditText.setSelection(entryTwo.textInputEditText.length())
                } else if (inputText.length == 1) {
                    val entryFour = verification.inputs.textInput4 as CareTextInput
                    entryFour.textInputEditText.requestFocus()
                    entryFour.textInputEditText.setSelection(entryFour.textInputEditText.length())
                }
                if (verification.value.length == 4) {
                    verification.validator?.validate(verification, verification.value)
                }
            }
            else -> {
                // The last input never advances, and emptying it returns focus to the third input.
                if (inputText.length == 0) {
                    val entryThree = verification.inputs.textInput3 as CareTextInput
                    entryThree.textInputEditText.requestFocus()
                    entryThree.textInputEditText.setSelection(entryThree.textInputEditText.length())
                }
                if (verification.value.length == 4) {
                    verification.validator?.validate(verification, verification.value)
                }
            }
        }
    }
}
