package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarivia.visitor.ui.common.RoadblockScreen;

/**
 * The roadblock's two links. Kind 0, the call to action, opens the other app (with the single-use
 * token when one was fetched) or, when it is not installed, its store page; kind 1, the exit link,
 * leaves the way back does.
 */
public final class RoadblockClickListener implements View.OnClickListener {
    public final int kind;
    public final RoadblockScreen activity;

    public RoadblockClickListener(int kind, RoadblockScreen activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.kind != 0) {
            this.activity.onBackPressed();
            return;
        }
        // The other app of the pair, as the screen's install check names it.
        String suffix = com.bumptech.glide.e_2.isDebugBuild() ? ".debug" : "";
        String packageToOpen = this.activity.getPackageName().equals("com.drarivia.android.careview" + suffix)
                ? "com.drarivia.android.careview.providerapp" + suffix
                : "com.drarivia.android.careview" + suffix;
        Intent intent;
        if (this.activity.isAppInstalled()) {
            intent = this.activity.getPackageManager().getLaunchIntentForPackage(packageToOpen);
            if (intent == null) {
                return;
            }
            String token = this.activity.getIntent().getStringExtra("singleUseToken");
            if (token != null) {
                intent.putExtra("singleUseToken", token);
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageToOpen));
        }
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on the device: nothing opens.
        }
    }
}
