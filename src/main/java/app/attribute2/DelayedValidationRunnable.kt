/*
 * Debounced validation for a string attribute field. The runnable is posted to handler after edits
 * and acts only once two seconds have passed since lastEdited, a value held by reference and
 * shared with the editing code. It then drops pending callbacks and runs the attribute's own
 * check. The result is either an on-screen error, an asynchronous uniqueness lookup for email
 * values, or an update notice to the fragment.
 */
package app.attribute2

import android.os.Handler
import android.text.TextUtils
import app.capture.FunctionObserver
import callbacks.ListObserverCallback
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.Validation
import kotlin.jvm.internal.Ref

class DelayedValidationRunnable( val handler: Handler,
                                 val mode: AttributeMode,
                                 val attributePageFragment: AttributePageFragment,
                                 val editor:AttributeStringEditor,
                                 val editText: CareEditText,
                                 val attributeString: AttributeValueString,
                                 val lastEdited: Ref.LongRef) : Runnable {

    override fun run() {

        // Example: an edit at 10000 ms and a run at 11500 ms give 1500, below 2000, so nothing
        // happens; a run at 12000 ms or later goes on.
        if (System.currentTimeMillis() - lastEdited.element >= 2000L) {
            // A null token removes every queued callback and message on handler, so no other
            // pending check repeats this work.
            handler.removeCallbacksAndMessages(null)
            attributeString.mError = ""
            attributeString.mError = attributeString.isValid()
            // isValid() yields the error text; null or empty means the value passed.
            if (!TextUtils.isEmpty(attributeString.mError)) {
                editText.setError(attributeString.mError)
            } else {
                // For UNIQUE_EMAIL, mError holds a placeholder text while the shown error is
                // cleared, and the fragment is not notified here; the observer built below takes
                // over from this point.
                if (attributeString.mValidation === Validation.UNIQUE_EMAIL) {
                    attributeString.mError = "Wait..."
                    editor.editText = editText


                    val data =
                        attributePageFragment.getLiveData(editText.getText().toString())

                    editText.setError("")
                    editText.updateErrorState()
                    // An observer is attached only when the LiveData has none, so repeated runs do
                    // not stack observers. observeForever has no lifecycle owner and stays
                    // attached until removed.
                    if (!data.hasActiveObservers()) {
                        data.observeForever(FunctionObserver(ListObserverCallback(
                            editText,
                            attributeString,
                            attributePageFragment,
                            mode,
                            4
                        ), 6))
                    }

                } else {
                    attributePageFragment.updateEnabledState(
                        AttributePageEvent.ATTRIBUTE_UPDATED,
                        mode
                    )
                }
            }
        }

    }

}
