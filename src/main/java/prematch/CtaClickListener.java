package prematch;

import android.view.View;

import com.drarivia.prematch.ui.JobDetailsHybrid2Fragment;

/** The job card's two calls to action, by kind: 0 pass (the pass view, then the screen hears it), 1 apply. */
public final class CtaClickListener implements View.OnClickListener {
    public final JobDetailsHybrid2Fragment fragment;
    public final View root;
    public final int kind;

    public CtaClickListener(JobDetailsHybrid2Fragment fragment, View root, int kind) {
        this.fragment = fragment;
        this.root = root;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener == null || fragment.jobInfo == null) {
            return;
        }
        if (kind == 0) {
            fragment.showPassView(new PassCallback(fragment));
        } else if (kind == 1) {
            fragment.listener.onApply(fragment.jobInfo);
        }
    }
}
