package ne

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.data.dtos.PetDTO

/**
 * The member's pets on the "which pet received care" screen, one row each (enterprise_reimburse_who_item): the name
 * and a check box; each check tells [onChecked] whether any pet is chosen.
 */
class PetWhoAdapter(val pets: List<PetDTO>, private val onChecked: (Boolean) -> Unit) :
    RecyclerView.Adapter<PetWhoAdapter.Row>() {

    private val checked = mutableSetOf<Int>()

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.who_item_name)
        val check: CheckBox = view.findViewById(R.id.who_item_check)
    }

    /** The pets checked now. */
    fun selected(): List<PetDTO> = pets.filter { it.petId in checked }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.enterprise_reimburse_who_item, parent, false))

    override fun getItemCount() = pets.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val pet = pets[position]
        holder.name.text = pet.name
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = pet.petId in checked
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checked.add(pet.petId) else checked.remove(pet.petId)
            onChecked(checked.isNotEmpty())
        }
    }
}
