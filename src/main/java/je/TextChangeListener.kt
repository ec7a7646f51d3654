package je

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.drarivia.enterprisebenefits.features.reimburse.network.viewmodel.ReimbursePersonalNetworkViewModel

/**
 * A text field of the personal-network caregiver form ([field], numbered as the view model's setField numbers
 * them): each change is stored in the screen's view model, which validates the form again.
 */
class TextChangeListener(private val activity: Activity, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        personalViewModel(activity).setField(field, s?.toString().orEmpty())
    }
}

/** The personal-network screen's own view model (the one its viewModels() holds). */
internal fun personalViewModel(activity: Activity) =
    ViewModelProvider(activity as ComponentActivity)[ReimbursePersonalNetworkViewModel::class.java]
