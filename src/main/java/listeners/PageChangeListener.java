package listeners;

import androidx.viewpager.widget.ViewPager;

import com.drarivia.patternlib.ProgressBar;
import com.drarivia.prematch.ui.JobActivity;

/**
 * Kind 2: the job form's pager moved to another page; the screen keeps the page and the one before, its menu
 * follows, and the progress bar marks the step (a one-time job has no times page, so its last page is step 2).
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final JobActivity activity;
    public final int kind;

    public PageChangeListener(JobActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        activity.prevPageNo = activity.pageNo;
        activity.pageNo = position;
        activity.updateMenuVisibility();
        int step = activity.generalFragment.bookingMode == 1 && position > 0 ? position - 1 : position;
        ((ProgressBar) activity.findViewById(jobui.R.id.job_progressBar)).setSelected(step);
    }
}
