package bindings;

import android.view.View;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/**
 * Binding of enterprise_reimburse_type_activity: the claim type screen's four choices (in home, at a center, at a
 * camp, pet care).
 */
public class ReimburseTypeBinding extends MappedBinding {
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;

    public ReimburseTypeBinding(View root) {
        super(null, root);
        this.firstOption = root.findViewById(R.id.first_option);
        this.secondOption = root.findViewById(R.id.second_option);
        this.thirdOption = root.findViewById(R.id.third_option);
        this.fourthOption = root.findViewById(R.id.fourth_option);
    }
}
