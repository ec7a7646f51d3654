package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.component.HooplaUnderOverLayout

/**
 * Binding of enterprise_enrollment_companies: the under/over layout at its root, which the step's views are inflated into.
 */
open class EnterpriseEnrollmentCompaniesBinding(root: View) : ViewDataBinding(null as androidx.databinding.DataBindingComponent?, root, 0) {
    @JvmField val header: HooplaUnderOverLayout = root as HooplaUnderOverLayout

    // A binding without variables: nothing to rebind.
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
            EnterpriseEnrollmentCompaniesBinding(inflater.inflate(R.layout.enterprise_enrollment_companies, container, attachToRoot))
    }
}
