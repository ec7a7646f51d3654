package bindings;

import android.view.View;
import android.widget.TextView;

import com.drarivia.android.careview.R;
import com.drarivia.enterprisebenefits.domain.models.client.EnterpriseClientModel;

/**
 * Binding of enterprise_buc_plan_activity, as the enterprise-benefits mapper builds it: the plan's day counts with
 * their labels, and what care at home and at a center costs; the plan (bucDetails) fills the counts and costs.
 */
public class EnterpriseBucPlanActivityBinding extends MappedBinding {
    public final TextView textViewDaysAllocated;
    public final TextView textViewDaysUsed;
    public final TextView textViewDaysRemaining;
    public final TextView textViewPayHome;
    public final TextView textViewPayHomeHour;
    public final TextView textViewPayCenter;
    public final TextView textViewPayCenterDay;
    private final View root;

    public EnterpriseBucPlanActivityBinding(View root) {
        super(null, root);
        this.root = root;
        this.textViewDaysAllocated = root.findViewById(R.id.text_view_days_allocated);
        this.textViewDaysUsed = root.findViewById(R.id.text_view_days_used);
        this.textViewDaysRemaining = root.findViewById(R.id.text_view_days_remaining);
        this.textViewPayHome = root.findViewById(R.id.text_view_pay_home);
        this.textViewPayHomeHour = root.findViewById(R.id.text_view_pay_home_hour);
        this.textViewPayCenter = root.findViewById(R.id.text_view_pay_center);
        this.textViewPayCenterDay = root.findViewById(R.id.text_view_pay_center_day);
    }

    /** Shows the plan's day counts and its costs of care at home and at a center. */
    public void setBucDetails(EnterpriseClientModel bucDetails) {
        ((TextView) root.findViewById(R.id.text_view_days_allocated_count)).setText(bucDetails.getDaysAllocated());
        ((TextView) root.findViewById(R.id.text_view_days_used_count)).setText(bucDetails.getDaysUsed());
        ((TextView) root.findViewById(R.id.text_view_days_remaining_count)).setText(bucDetails.getDaysRemaining());
        textViewPayHome.setText(bucDetails.getInHomeFee());
        textViewPayCenter.setText(bucDetails.getInCenterFee());
    }
}
