/*
 * Binds the four legal-info inputs to the shared view model, revalidating on every edit. On first
 * show it fetches the member's account to prefill them. Next posts a fragment result carrying step
 * "0" to the view model's listener, then sends the "Name" step through the base class.
 */
package ssn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import carecheck.R
import com.drarivia.safety.carecheck.view.CaptureSSNActivity
import com.drarivia.sdk.caremodules.CareAccount
import na.CareRequestGroup
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The first page: the legal name and birth date, filled from the member's account. Next is open while the view
 * model finds the form valid; it hands the page to the view model (step 0) and sends the "Name" step.
 */
class LegalNameFragment : SSNBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_legal_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is tied to the host activity's lifecycle, so nextListener receives the
        // result that Next posts.
        parentFragmentManager.setFragmentResultListener(CaptureSSNActivity.KEY, host, viewModel.nextListener)
        val next = view.findViewById<View>(R.id.legal_info_next)
        val validate = {
            viewModel.validateForm()
            next.isEnabled = viewModel.isFormValid.get()
        }
        val first = view.findViewById<EditText>(R.id.legal_first_name)
        val middle = view.findViewById<EditText>(R.id.legal_middle_name)
        val last = view.findViewById<EditText>(R.id.legal_last_name)
        val birth = view.findViewById<EditText>(R.id.legal_date_of_birth)
        bind(first, viewModel.firstName, validate)
        bind(middle, viewModel.middleName, validate)
        bind(last, viewModel.lastName, validate)
        bind(birth, viewModel.dateOfBirth, validate)
        // Next starts disabled; only an edit, including the prefill below, can enable it.
        next.isEnabled = false
        next.setOnClickListener {
            parentFragmentManager.setFragmentResult(CaptureSSNActivity.KEY, bundleOf(CaptureSSNActivity.KEY to "0"))
            sendStep("Name", next, view.findViewById<TextView>(R.id.legal_info_error))
        }
        // The account is fetched only while the view model holds none, so a later view creation
        // skips the request.
        if (viewModel.provider == null) {
            CareRequestGroup("provider/account", 1).execute(requireContext()) { answer ->
                val data = JSONObject(answer).optJSONObject("data") ?: return@execute
                val account = CareAccount.fromJson(data)
                viewModel.provider = account
                first.setText(account.firstName ?: "")
                middle.setText(account.middleName ?: "")
                last.setText(account.lastName ?: "")
                // A null birth date becomes empty text; otherwise it shows month first, e.g.
                // 03/07/1990. Each setText fires the bound watcher, which updates the view model
                // and Next.
                birth.setText(account.birthDate?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) } ?: "")
            }
        }
    }
}
