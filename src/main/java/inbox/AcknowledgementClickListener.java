package inbox;

import android.view.View;
import android.widget.CompoundButton;

import com.drarivia.android.inbox.AlertsDetailActivity;

/** The acknowledgement check box (kind 0): the grant and decline buttons and their row work only while it is checked. */
public final class AcknowledgementClickListener implements View.OnClickListener {
    private final int kind;
    private final AlertsDetailActivity activity;
    private final View grantButton;
    private final View declineButton;

    public AcknowledgementClickListener(int kind, AlertsDetailActivity activity, View grantButton, View declineButton) {
        this.kind = kind;
        this.activity = activity;
        this.grantButton = grantButton;
        this.declineButton = declineButton;
    }

    @Override
    public void onClick(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        activity.binding.buttonsLayout.setEnabled(checked);
        grantButton.setEnabled(checked);
        declineButton.setEnabled(checked);
    }
}
