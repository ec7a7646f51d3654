/*
 * Inflates enterprise_enrollment_companies and hands the resulting view to UnderOverLayoutBinding,
 * which this class adds nothing to.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarivia.android.careview.R

/** Binding of enterprise_enrollment_companies. */
class EnterpriseEnrollmentCompaniesBinding(root: View) : UnderOverLayoutBinding(root) {
    /**
     * attachToRoot is passed through, so with a non-null container and true, LayoutInflater
     * returns the container and that is what gets wrapped.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
            EnterpriseEnrollmentCompaniesBinding(inflater.inflate(R.layout.enterprise_enrollment_companies, container, attachToRoot))
    }
}
