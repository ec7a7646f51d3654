package zc;

import android.view.View;

import com.drarivia.android.careview.R;
import com.google.android.material.button.MaterialButton;

import bindings.MappedBinding;

/**
 * Binding of enterprise_reimburse_main_activity: the reimbursement entry's buttons (submit now, the personal
 * network's submit now, later, my account).
 */
public class ReimburseMainBinding extends MappedBinding {
    public final MaterialButton mbSubmitNow;
    public final MaterialButton mbPnSubmitNow;
    public final MaterialButton mbLater;
    public final MaterialButton mbMyAccount;

    public ReimburseMainBinding(View root) {
        super(null, root);
        this.mbSubmitNow = root.findViewById(R.id.mbSubmitNow);
        this.mbPnSubmitNow = root.findViewById(R.id.mbPnSubmitNow);
        this.mbLater = root.findViewById(R.id.mbLater);
        this.mbMyAccount = root.findViewById(R.id.mbMyAccount);
    }
}
