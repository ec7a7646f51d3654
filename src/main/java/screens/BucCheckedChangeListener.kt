package screens

import android.widget.CompoundButton
import com.drarivia.enterprisebenefits.features.buc.EmergencyContactsActivity

/** The emergency contacts screen's two check boxes (kind 0 the first contact's, 1 the second's): the form is checked again. */
class BucCheckedChangeListener(private val activity: EmergencyContactsActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        BucForm.read(activity)
    }
}
