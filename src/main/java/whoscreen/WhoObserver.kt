package whoscreen

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import adapters.ReimburseWhoAdapter
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.features.reimburse.who.ReimburseWhoActivity

/**
 * What the "who received care" screen shows of its view model, by [kind]: 0 the server's message (in a dialog),
 * 1 the claim handed on (the screen closes), 2 loading (continue is off meanwhile), 4 the member's children
 * (as the list, the claim's children checked), 5 whether a child is chosen (continue is on only then).
 */
class WhoObserver(private val activity: ReimburseWhoActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val continueButton = activity.continueButton.value as Button
        when (kind) {
            0 -> if (value != null) {
                AlertDialog.Builder(activity).setMessage(value.toString()).setPositiveButton(android.R.string.ok, null).show()
            }
            1 -> if (value == true) activity.finish()
            2 -> if (value == true) continueButton.isEnabled = false
            4 -> {
                val claimed = activity.inputObject?.childs.orEmpty().map { it.id.toString() }.toSet()
                val children = (value as? List<*>).orEmpty().filterIsInstance<EnterpriseChildObject>()
                children.forEach { it.isSelected = it.isSelected || it.id in claimed }
                activity.adapter = ReimburseWhoAdapter(children, activity.viewModel)
                (activity.recyclerView.value as androidx.recyclerview.widget.RecyclerView).adapter = activity.adapter
                activity.viewModel.mutableSelected.value = children.any { it.isSelected }
            }
            5 -> continueButton.isEnabled = value == true
        }
    }
}
