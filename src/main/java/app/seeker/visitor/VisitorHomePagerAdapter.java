/*
 * Serves pager pages in one of two modes, fixed by the constructor used. Built from the visitor
 * home activity (mode 0), it shows exactly three welcome slides taken from the activity's slide
 * array. Built from a fragment with a TabBarConfig (mode 1), it shows one numbered PageFragment
 * per tab. source holds the activity or the config and is cast back according to mode, so mode and
 * source are always set together.
 */
package app.seeker.visitor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tabbar.PageFragment;
import app.tabbar.TabBarConfig;

import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;

public final class VisitorHomePagerAdapter extends FragmentStateAdapter {
    /**
     * Holds the SeekerVisitorHomeActivity in mode 0 and the TabBarConfig in mode 1.
     */
    public final Object source;
    /**
     * Fixed at construction; getItemCount and createFragment both switch on it.
     */
    public final int mode;

    public VisitorHomePagerAdapter(Fragment fragment, TabBarConfig tabBarConfig) {
        // Uses the fragment's child fragment manager, so the pages are nested inside that
        // fragment.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.mode = 1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.source = tabBarConfig;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Fixed at 3, so the activity's getSlides() array needs at least three entries, or
                // createFragment fails on an index.
                return 3;
            default:
                TabBarConfig tabBarConfig = (TabBarConfig) source;
                // Tab labels decide the count unless there are none, in which case the icons do;
                // with no labels and four icons, the pager has four pages.
                return (!tabBarConfig.labels.isEmpty() ? tabBarConfig.labels : tabBarConfig.icons).size();
        }
    }

    public VisitorHomePagerAdapter(SeekerVisitorHomeActivity seekerVisitorHomeActivity, FragmentActivity fragmentActivity) {
        // Uses the activity's own fragment manager and lifecycle.
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        this.mode = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentActivity, "fa");
        this.source = seekerVisitorHomeActivity;
    }

    /**
     * The visitor home shows one welcome slide per page; the tab pages show their page number.
     */
    @Override
    public final Fragment createFragment(int position) {
        switch (mode) {
            case 0:
                SplashSlideFragment slideFragment = new SplashSlideFragment();
                // position indexes getSlides() directly, from 0 to 2.
                slideFragment.setSlide(((SeekerVisitorHomeActivity) source).getSlides()[position]);
                return slideFragment;
            default:
                PageFragment pageFragment = new PageFragment();
                Bundle args = new Bundle();
                // Positions start at 0 but the stored number starts at 1, so position 2 stores 3
                // under "ARG_OBJECT".
                args.putInt("ARG_OBJECT", position + 1);
                pageFragment.setArguments(args);
                return pageFragment;
        }
    }
}
