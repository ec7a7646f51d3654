package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.drarivia.patternlib.hoopla.Avatar;

/**
 * Binding of bookings_item_view, as the enterprise-benefits mapper builds it from the views it collects: the views it reads.
 */
public class BookingsItemViewBinding extends MappedBinding {
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;

    public BookingsItemViewBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout, Avatar avatar, TextView text1, TextView text3, TextView text2) {
        super(component, root);
        this.rootLayout = rootLayout;
    }
}
