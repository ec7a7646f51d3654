package app.seeker.visitor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tabbar.TabBarConfig;

import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;

/**
 * Serves two cases; mode records which constructor ran and decides how the page count is worked
 * out.
 */
public final class VisitorHomePagerAdapter extends androidx.viewpager2.adapter.f_2 {
    public final Object source;
    public final int mode;

    public VisitorHomePagerAdapter(Fragment fragment, TabBarConfig tabBarConfig) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        this.mode = 1;
        tc.b_2.m(fragment, "fragment");
        this.source = tabBarConfig;
    }

    @Override
    public final int a() {
        switch (mode) {
            case 0:
                // The visitor home pager always has three pages.
                return 3;
            default:
                TabBarConfig tabBarConfig = (TabBarConfig) source;
                // Labels take priority; icons are counted only when there are no labels.
                return (!tabBarConfig.labels.isEmpty() ? tabBarConfig.labels : tabBarConfig.icons).size();
        }
    }

    public VisitorHomePagerAdapter(SeekerVisitorHomeActivity seekerVisitorHomeActivity, FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        this.mode = 0;
        tc.b_2.m(fragmentActivity, "fa");
        this.source = seekerVisitorHomeActivity;
    }
}
