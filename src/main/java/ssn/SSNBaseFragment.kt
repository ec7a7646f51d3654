package ssn

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import carecheck.R
import com.drarivia.safety.carecheck.view.CaptureSSNActivity
import com.drarivia.safety.carecheck.viewmodel.CaptureLegalInfoAndSSNViewModel
import org.json.JSONObject

/**
 * A page of the SSN capture screen: the screen tells it when it is shown and when the keyboard goes away. Its
 * fields write into the screen's view model; its step goes to the server and, once kept, the screen moves on.
 */
abstract class SSNBaseFragment : Fragment() {
    val viewModel: CaptureLegalInfoAndSSNViewModel by lazy { FeatureFlagListener(host).invoke() }

    val host: CaptureSSNActivity get() = requireActivity() as CaptureSSNActivity

    open fun onPageShown() {}

    open fun onKeyboardHidden() {}

    /** Copies what is typed into [field] and calls [changed] after each edit. */
    protected fun bind(input: EditText, field: ObservableField<String>, changed: () -> Unit = {}) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                field.set(s?.toString() ?: "")
                changed()
            }
        })
    }

    /** Sends the page's step ([screenName]) as the view model builds it; a kept step moves on, a refused one shows why. */
    protected fun sendStep(screenName: String, next: View, errorView: TextView) {
        next.isEnabled = false
        viewModel.isLoading.set(true)
        viewModel.updateAccount(screenName).observe(viewLifecycleOwner) { answer ->
            viewModel.isLoading.set(false)
            next.isEnabled = true
            val refusal = refusal(answer)
            errorView.text = refusal ?: ""
            errorView.visibility = if (refusal == null) View.GONE else View.VISIBLE
            if (refusal == null) host.goToNextPage()
        }
    }

    /** The server's first message when it did not keep the step, or null when it did. */
    protected fun refusal(answer: String?): String? {
        val json = try {
            JSONObject(answer ?: "")
        } catch (e: Exception) {
            return getString(R.string.ssn_step_failed)
        }
        if (json.optString("status") == "SUCCESS") return null
        val errors = json.optJSONArray("errors")?.optJSONObject(0)
        val field = errors?.keys()?.takeIf { it.hasNext() }?.next()
        val message = field?.let { errors.optJSONArray(it)?.optString(0) }
        return if (message.isNullOrEmpty()) getString(R.string.ssn_step_failed) else message
    }
}
