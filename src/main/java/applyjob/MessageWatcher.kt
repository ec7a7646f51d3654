package applyjob

import android.text.Editable
import android.text.TextWatcher
import com.drarivia.prematch.hooplajobapply.ApplyForJobHooplaActivity

/**
 * Watches the application message: apply is on while the message holds text, and the length is handed on. Once the
 * message runs past the field, the field keeps its last line in view (lineHeight and the padding in pixels).
 */
class MessageWatcher(
    private val activity: ApplyForJobHooplaActivity,
    private val onMessageLengthChanged: (Int) -> Unit,
    private val lineHeight: Int,
    private val padding: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        activity.binding.btnApply.isEnabled = !s.isNullOrBlank() && length <= 2500
        onMessageLengthChanged(length)
        val field = activity.binding.etMessage
        val overflow = field.lineCount * lineHeight + padding - field.height
        if (field.height > 0 && overflow > 0) field.scrollTo(0, overflow)
    }
}
