package me

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.data.dtos.PetDTO
import ne.PetWhoAdapter

/**
 * What the "which pet received care" screen shows of its view model, by [kind]: 0 whether the member's pets are
 * entered (the tap-to-update hint shows until they are, the update link after); 1 saving and 2 loading (continue is
 * off meanwhile); 4 the member's pets (as the list, continue on once one is checked); 5 the server's message (in a
 * dialog).
 */
class PetWhoObserver(private val activity: Activity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val continueButton = activity.findViewById<Button>(R.id.button_pet_who_reimburse)
        when (kind) {
            0 -> {
                val entered = value == true
                activity.findViewById<View>(R.id.text_view_tap_to_update_profile).visibility = if (entered) View.GONE else View.VISIBLE
                activity.findViewById<View>(R.id.text_view_update_details_link).visibility = if (entered) View.VISIBLE else View.GONE
            }
            1, 2 -> if (value == true) continueButton.isEnabled = false
            4 -> {
                val pets = (value as? List<*>).orEmpty().filterIsInstance<PetDTO>()
                activity.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse).adapter =
                    PetWhoAdapter(pets) { continueButton.isEnabled = it }
                continueButton.isEnabled = false
            }
            5 -> if (value != null) {
                AlertDialog.Builder(activity).setMessage(value.toString()).setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }
}
