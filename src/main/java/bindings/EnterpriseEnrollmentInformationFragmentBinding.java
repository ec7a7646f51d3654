package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.drarivia.enterprisebenefits.component.HooplaUnderOverLayout;

/**
 * Binding of enterprise_enrollment_information_fragment, as the enterprise-benefits mapper builds it from the views it collects: the views it reads.
 */
public class EnterpriseEnrollmentInformationFragmentBinding extends MappedBinding {
    public final HooplaUnderOverLayout underOverLayout;

    public EnterpriseEnrollmentInformationFragmentBinding(DataBindingComponent component, View root, HooplaUnderOverLayout underOverLayout) {
        super(component, root);
        this.underOverLayout = underOverLayout;
    }
}
