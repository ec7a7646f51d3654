/*
 * Shows a fixed list of seven care types in a plain ListView built in code, and publishes the
 * tapped one through a LiveData the host observes.
 */
package es

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.drarivia.sdk.caremodules.provider.ServiceType

/** The care types a caregiver search can be for, as a list; the one tapped is put in [selectedVertical]. */
class HooplaProviderSearchSelectVerticalFragment : Fragment() {

    /**
     * Holds no value until the first tap; tapping the same row again sets the same type again.
     */
    val selectedVertical = MutableLiveData<ServiceType>()

    private val verticals = listOf(
        ServiceType.CHILD_CARE, ServiceType.SENIOR_CARE, ServiceType.PET_CARE, ServiceType.HOUSEKEEPING,
        ServiceType.TUTORING, ServiceType.SPECIAL_NEEDS, ServiceType.ODD_JOBS
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        // Labels are mapped in the same order as verticals, so a row's position indexes its type:
        // position 2 is PET_CARE.
        list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, verticals.map { it.label() })
        list.setOnItemClickListener { _, _, position, _ -> selectedVertical.value = verticals[position] }
        return list
    }
}
