package ssn

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import carecheck.R
import com.drarivia.patternlib.CareEditText
import com.drarivia.safety.carecheck.view.SSNFullScreenActivity
import com.drarivia.safety.carecheck.view.SSNSuccessActivity
import na.CareRequestGroup
import org.json.JSONObject

/**
 * The last page: the SSN typed twice (as 123-45-6789). Submit is open while the two match; the SSN trace is then
 * asked for (provider/ssnCheck/updateAccount). A started trace shows the success screen; a refused one shows the
 * retry notice, whose "Update info" brings the member back to the first page (request 20008).
 */
class SSNCaptureFragment : SSNBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_enter_ssn, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val submit = view.findViewById<View>(R.id.ssn_submit)
        val matching = { submit.isEnabled = viewModel.isSsnMatching() }
        bind(view.findViewById(R.id.ssn_input), viewModel.ssnInput, matching)
        bind(view.findViewById(R.id.ssn_confirm_input), viewModel.ssnConfirmation, matching)
        submit.isEnabled = false
        submit.setOnClickListener {
            submit.isEnabled = false
            val request = CareRequestGroup("provider/ssnCheck/updateAccount", 0)
            request.body = JSONObject().put("ssn", viewModel.ssnInput.get()?.filter { it.isDigit() } ?: "").toString()
            request.execute(requireContext()) { answer ->
                submit.isEnabled = true
                val errorView = view.findViewById<TextView>(R.id.ssn_error)
                if (refusal(answer) == null) {
                    viewModel.hasSubmitted = true
                    SSNSuccessActivity.start(host, host.showCareCheckIcon)
                    host.finish()
                } else {
                    errorView.text = refusal(answer)
                    errorView.visibility = View.VISIBLE
                    host.startActivityForResult(Intent(host, SSNFullScreenActivity::class.java)
                        .putExtra("screentoshow", R.layout.ssn_error1)
                        .putExtra("shouldShowCareCheckIconFlow", host.showCareCheckIcon), 20008)
                }
            }
        }
    }

    override fun onPageShown() {
        host.requestFocusDelayed(requireView().findViewById<CareEditText>(R.id.ssn_input))
    }
}
