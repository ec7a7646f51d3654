package prematch;

import android.view.View;

import com.drarivia.prematch.ui.JobDetailsHybrid2Fragment;

import res.IdRes;

/**
 * The job card's other taps, by kind: 0 the header's image brings the card back to its top, 1 the no-more-jobs
 * view's call to action refines the search.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final JobDetailsHybrid2Fragment fragment;
    public final int kind;

    public HeaderClickListener(JobDetailsHybrid2Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            View root = fragment.getView();
            View scroll = root == null ? null : root.findViewById(IdRes.job_details_hybrid2_scroll);
            if (scroll != null) {
                scroll.scrollTo(0, 0);
            }
        } else if (kind == 1 && fragment.listener != null) {
            fragment.listener.onRefine();
        }
    }
}
