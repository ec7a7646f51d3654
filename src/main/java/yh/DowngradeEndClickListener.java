package yh;

import android.app.Activity;
import android.view.View;

import com.drarivia.member.ui.downgrade.DowngradeEndDialog;

/**
 * The end notice's button (kind 1): closes the notice with RESULT_OK, as its back key does.
 */
public final class DowngradeEndClickListener implements View.OnClickListener {
    private final DowngradeEndDialog dialog;
    private final int kind;

    public DowngradeEndClickListener(DowngradeEndDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            dialog.setResult(Activity.RESULT_OK);
            dialog.finish();
        }
    }
}
