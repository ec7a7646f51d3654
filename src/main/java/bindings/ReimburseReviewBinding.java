/*
 * Looks up the review screen's four action rows, two payment texts and confirmation checkbox once,
 * in the constructor, under the given root. The fields are final, so they keep those references
 * for the binding's lifetime.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/**
 * Binding of enterprise_reimburse_review_activity: the claim summary's four edit rows, its payment texts and the
 * confirmation box.
 */
public class ReimburseReviewBinding extends MappedBinding {
    public final TextView firstAction;
    public final TextView secondAction;
    public final TextView thirdAction;
    public final TextView fourthAction;
    public final TextView paymentModeText;
    public final TextView paymentDetailText;
    public final CheckBox confirmCheckBox;

    /**
     * No data-binding component is passed, and the base class binds no variables.
     */
    public ReimburseReviewBinding(View root) {
        super(null, root);
        // Each lookup returns null when its id is absent from the inflated layout, so a caller
        // sees null here rather than an exception.
        this.firstAction = root.findViewById(R.id.first_action);
        this.secondAction = root.findViewById(R.id.second_action);
        this.thirdAction = root.findViewById(R.id.third_action);
        this.fourthAction = root.findViewById(R.id.fourth_action);
        this.paymentModeText = root.findViewById(R.id.payment_mode_text);
        this.paymentDetailText = root.findViewById(R.id.payment_detail_text);
        this.confirmCheckBox = root.findViewById(R.id.confirm_check_box);
    }
}
