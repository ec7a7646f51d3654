package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of enterprise_reimburse_who_item, as the enterprise-benefits mapper builds it from the views it collects: the views it reads.
 */
public class EnterpriseReimburseWhoItemBinding extends MappedBinding {
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;

    public EnterpriseReimburseWhoItemBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout) {
        super(component, root);
        this.rootLayout = rootLayout;
    }
}
