/*
 * Gives the claim detail screen its views through the data binding base class. It declares no
 * variables or observed fields, so every data binding hook below does nothing.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.drarivia.android.careview.R

/**
 * Binding of claims_detail_activity: the title and subtitle, and the claim's actions.
 */
open class ClaimsDetailBinding(root: View) : ViewDataBinding(null as androidx.databinding.DataBindingComponent?, root, 0) {
    /**
     * The views are found once at construction from the root passed in. That root also goes to the
     * base class, with no binding component and zero local fields.
     */
    @JvmField val textViewDetailTitle: TextView = root.findViewById(R.id.text_view_detail_title)
    @JvmField val textViewDetailSubtitle: TextView = root.findViewById(R.id.text_view_detail_subtitle)
    @JvmField val cvViewEob: View = root.findViewById(R.id.cv_view_eob)
    @JvmField val tvFileAppealHeader: TextView = root.findViewById(R.id.tv_file_appeal_header)
    @JvmField val tvUpdateCoverage: TextView = root.findViewById(R.id.tv_update_coverage)
    @JvmField val tvAddReceipt: TextView = root.findViewById(R.id.tv_add_receipt)
    @JvmField val cbClaimDetailConfirmDone: CheckBox = root.findViewById(R.id.cb_claim_detail_confirm_done)
    @JvmField val cbClaimDetailConfirmNotDone: CheckBox = root.findViewById(R.id.cb_claim_detail_confirm_not_done)

    // A binding without variables: nothing to rebind.
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    override fun setVariable(variableId: Int, value: Any?) = false

    /**
     * Returning false tells the framework that no observed field changed, which fits a binding
     * with zero local fields.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
