package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.drarivia.enterprisebenefits.component.HooplaUnderOverLayout;

/**
 * Binding of enterprise_enrollment_companies_fragment, as the enterprise-benefits mapper builds it from the views it collects: the views it reads.
 */
public class EnterpriseEnrollmentCompaniesFragmentBinding extends MappedBinding {
    public final HooplaUnderOverLayout underOverLayout;

    public EnterpriseEnrollmentCompaniesFragmentBinding(DataBindingComponent component, View root, HooplaUnderOverLayout underOverLayout) {
        super(component, root);
        this.underOverLayout = underOverLayout;
    }
}
