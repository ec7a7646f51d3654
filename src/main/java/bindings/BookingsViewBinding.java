package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of bookings_view, as the enterprise-benefits mapper builds it from the views it collects: the views it reads.
 */
public class BookingsViewBinding extends MappedBinding {
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;

    public BookingsViewBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout, RecyclerView recyclerView) {
        super(component, root);
        this.rootLayout = rootLayout;
    }
}
