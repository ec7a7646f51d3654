package screens

import android.content.Intent
import androidx.lifecycle.Observer
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.hoopla.bgc.HooplaBgcInformationActivity
import resources.R

/**
 * The Hoopla background check information step's events, by kind: 0 goes on to the identity questions (step 3)
 * with the caregiver, the check and the seeker's flags; 1 fills in the session's name; 2 marks each
 * empty field with the app's message.
 */
class BillingType(private val activity: HooplaBgcInformationActivity, private val kind: Int) : Observer<Any> {
    companion object {
        val FIELDS = linkedMapOf("first_name" to R.id.first_name_input, "middle_name" to R.id.middle_name_input,
            "last_name" to R.id.last_name_input, "address" to R.id.permanent_address_input,
            "date_of_birth" to R.id.date_of_birth_input, "consent" to R.id.consent_input)
    }

    private fun input(name: String) = activity.findViewById<CareTextInput>(FIELDS.getValue(name))

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val next = Intent().setClassName(activity, "com.drarivia.safety.hoopla.bgc.HooplaBgcSeekerKbaQuestionActivity")
                activity.intent.extras?.let { next.putExtras(it) }
                activity.startActivity(next)
            }
            1 -> (value as Pair<*, *>).let {
                if (input("first_name").text.isEmpty()) input("first_name").text = it.first.toString()
                if (input("last_name").text.isEmpty()) input("last_name").text = it.second.toString()
            }
            else -> (value as Map<*, *>).forEach { (name, empty) ->
                input(name as String).setError(if (empty == true) activity.getString(R.string.bgc_info_field_required) else null)
            }
        }
    }
}
