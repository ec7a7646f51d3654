package ssn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import carecheck.R
import com.drarivia.safety.carecheck.view.CaptureSSNActivity

/**
 * The second page: the primary address, in the view model's fields (the street in ssnHint, the second line in
 * ssn, the ZIP code in zipText). Next hands the page to the view model (step 1) and sends the "Address" step.
 */
class PrimaryAddressFragment : SSNBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_primary_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(view.findViewById(R.id.address_line1), viewModel.ssnHint)
        bind(view.findViewById(R.id.address_line2), viewModel.ssn)
        bind(view.findViewById(R.id.address_city), viewModel.city)
        bind(view.findViewById(R.id.address_state), viewModel.state)
        view.findViewById<EditText>(R.id.address_zip).doAfterTextChanged { viewModel.zipText = it?.toString() ?: "" }
        val next = view.findViewById<View>(R.id.address_next)
        next.setOnClickListener {
            parentFragmentManager.setFragmentResult(CaptureSSNActivity.KEY, bundleOf(CaptureSSNActivity.KEY to "1"))
            sendStep("Address", next, view.findViewById<TextView>(R.id.address_error))
        }
    }
}
