/*
 * Supplies the job screen's pages from the activity's own fragment list; the page count is fixed
 * when the adapter is made.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarivia.prematch.ui.JobActivity;

/** The job form's pages: the screen's fragments in order (the form, the times, the description). */
public final class JobPagerAdapter extends FragmentPagerAdapter {
    public final JobActivity activity;
    public final int pageCount;

    public JobPagerAdapter(JobActivity activity, FragmentManager fragmentManager, int pageCount) {
        // With this behavior, only the page on screen is resumed, and the other pages stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragments come from the activity and are not made here, so the list must hold at
        // least pageCount entries.
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
