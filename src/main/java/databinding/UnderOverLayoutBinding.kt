package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.drarivia.enterprisebenefits.component.HooplaUnderOverLayout

/**
 * Binding of an enterprise enrollment step's layout: the under/over layout at its root, which the step's views are
 * inflated into.
 */
open class UnderOverLayoutBinding(root: View) : ViewDataBinding(null as androidx.databinding.DataBindingComponent?, root, 0) {
    @JvmField val header: HooplaUnderOverLayout = root as HooplaUnderOverLayout

    // A binding without variables: nothing to rebind.
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
