package n9;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarivia.payments.ui.CollectPaymentActivity;

/** The payout form's pages, as the screen lists them (personal details, then the card; or the card alone), up to maxPages. */
public final class CollectPaymentPagerAdapter extends FragmentPagerAdapter {
    public final CollectPaymentActivity activity;
    public final int maxPages;

    public CollectPaymentPagerAdapter(CollectPaymentActivity activity, FragmentManager manager, int maxPages) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.maxPages = maxPages;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.pages.get(position);
    }

    @Override
    public int getCount() {
        return Math.min(maxPages, activity.pages.size());
    }
}
