package le

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.viewmodel.ReimbursePetNetworkViewModel

/**
 * A pet-care caregiver's field, by [kind], written into the claim's details as it is typed, which are then checked
 * again: 0 the caregiver's name, 1 the caregiver's phone, 2 the member's phone, 3 the ZIP code, 4 the amount, 5 the
 * last field (the details' social).
 */
class InputChangeListener(private val activity: ComponentActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val viewModel = ViewModelProvider(activity)[ReimbursePetNetworkViewModel::class.java]
        val value = s?.toString().orEmpty()
        with(viewModel.inCenterInput) {
            when (kind) {
                0 -> businessName = value
                1 -> businessPhone = value
                2 -> myPhone = value
                3 -> zip = value
                4 -> rate = value
                5 -> social = value
            }
        }
        viewModel.validateInput()
    }
}
