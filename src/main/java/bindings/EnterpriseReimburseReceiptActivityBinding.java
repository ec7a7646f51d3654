package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of enterprise_reimburse_receipt_activity, as the enterprise-benefits mapper builds it from the views it collects: the views it reads.
 */
public class EnterpriseReimburseReceiptActivityBinding extends MappedBinding {
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayoutCompat rootLayout;

    public EnterpriseReimburseReceiptActivityBinding(DataBindingComponent component, View root, LinearLayoutCompat rootLayout) {
        super(component, root);
        this.rootLayout = rootLayout;
    }
}
