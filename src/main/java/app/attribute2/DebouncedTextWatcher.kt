package app.attribute2

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.AttributeValueString
import kotlin.jvm.internal.Ref

/**
 * Text watcher for a string attribute field: clears the field's error before each change and,
 * on each change, records the edit time, marks the value as pending and posts a validation run
 * 2 seconds later.
 *
 * @param handler Handler used to post the delayed validation
 * @param attrMode Attribute mode
 * @param fragment AttributePageFragment instance
 * @param errorValueCallback Editor that owns the field
 * @param field CareEditText field to validate
 * @param value AttributeValueString containing attribute data
 * @param salt Records the time of the last edit
 */

internal class DebouncedTextWatcher(
    private val handler: Handler,
    private val attrMode: AttributeMode,
    private val fragment: AttributePageFragment,
    private val errorValueCallback: AttributeStringEditor,
    private val field: CareEditText,
    private val value: AttributeValueString,
    private val salt: Ref.LongRef
) : TextWatcher {

    /**
     * Clearing the error before each change removes a stale message from the previous validation.
     */
    override fun beforeTextChanged(val0: CharSequence?, limit: Int, length: Int, size: Int) {
        value.mError = ""
        field.apply {
            setError("")
            clearValidation()
        }
    }

    override fun onTextChanged(val0: CharSequence?, limit: Int, length: Int, size: Int) {
        // Each keystroke overwrites the shared time, so a delayed run can tell whether a later
        // edit came after it was posted.
        salt.element = System.currentTimeMillis()
        // The placeholder error marks the value as pending until the delayed validation replaces
        // it.
        value.mError = "Wait..."

        // A run is posted for every change and none are removed, so several may run; the shared
        // time lets them tell stale ones apart.
        handler.postDelayed(
            DelayedValidationRunnable(
                handler,
                attrMode,
                fragment,
                errorValueCallback,
                field,
                value,
                salt
            ), 2000L
        )
    }

    override fun afterTextChanged(display: Editable?) {
    }
}
