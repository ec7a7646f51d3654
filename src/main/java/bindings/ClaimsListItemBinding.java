package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.drarivia.patternlib.hoopla.Avatar;

/**
 * Binding of claims_list_item, as the enterprise-benefits mapper builds it from the views it collects: the views it reads.
 */
public class ClaimsListItemBinding extends MappedBinding {
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public ClaimsListItemBinding(DataBindingComponent component, View root, Avatar avatar, ConstraintLayout rootLayout, TextView titleText, TextView text3, TextView text2) {
        super(component, root);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
