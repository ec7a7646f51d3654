package yh;

import android.content.Intent;
import android.view.View;

import com.drarivia.member.ui.downgrade.DowngradeEndDialog;
import com.drarivia.member.ui.downgrade.DowngradeSurvey;
import com.drarivia.member.ui.downgrade.ManageAccount;

/**
 * The manage-account buttons, by kind: 0 and 1 are a provider's downgrade and keep-premium, 2 and
 * 3 a seeker's. A seeker's downgrade goes through the survey (request 4000); a provider's goes
 * straight to the end notice (request 1000). Keeping premium closes the screen.
 */
public final class ManageAccountClickListener implements View.OnClickListener {
    private final ManageAccount activity;
    private final int kind;

    public ManageAccountClickListener(ManageAccount activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivityForResult(new Intent(activity, DowngradeEndDialog.class), 1000);
                break;
            case 2:
                activity.startActivityForResult(new Intent(activity, DowngradeSurvey.class), 4000);
                break;
            default:
                activity.finish();
        }
    }
}
