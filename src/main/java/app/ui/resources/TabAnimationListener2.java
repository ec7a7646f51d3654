/*
 * Tab selection listener with three modes fixed at construction, each mode taking its target from
 * the single Object field. Mode 0 animates a tab layout's indicator so it slides to the newly
 * selected tab and stretches over it. Mode 1 passes the tab and the fragment's selected or
 * unselected text configurations to ErrorLogger.log. Any other mode moves a ViewPager to the
 * selected tab's position. Reselection does nothing in any mode.
 */
package app.ui.resources;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import logging.ErrorLogger;
import app.tabbar.BaseTabFragment;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.drarivia.patternlib.hoopla.HooplaTabLayout;

public final class TabAnimationListener2 implements OnTabSelectedListener {
    public final int a;
    /**
     * Cast by mode on each callback, to a HooplaTabLayout, a BaseTabFragment or a ViewPager; an
     * object of the wrong type throws ClassCastException.
     */
    public final Object b;

    public TabAnimationListener2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // app.tabs.TabSelectionListener
    public final void onTabSelected(Tab tab) {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                if (tab != null) {
                    HooplaTabLayout hooplaTabLayout = (HooplaTabLayout) obj;
                    // With no indicator view, or with animation turned off, the indicator stays
                    // where it is.
                    if (hooplaTabLayout.indicator == null || !hooplaTabLayout.indicatorAnimated) {
                        return;
                    }
                    AnimationSet animationSet = new AnimationSet(true);
                    int i2 = hooplaTabLayout.animationDuration;
                    animationSet.setDuration(i2);
                    // Fill-after on the set and on each animation keeps the indicator at its end
                    // position once the animation finishes.
                    animationSet.setFillAfter(true);
                    float f = hooplaTabLayout.indicatorX;
                    int left = tab.view.getLeft();
                    int i3 = hooplaTabLayout.indicatorInsetPercent;
                    // The target x is the tab's left edge minus an integer-percent share of its
                    // width, doubled for the first tab; e.g. left 200, width 100 and 10 percent
                    // give 190, and a first tab at left 0 gives -20.
                    float width = left - (((tab.view.getWidth() * i3) / 100) * (tab.getPosition() == 0 ? 2 : 1));
                    TranslateAnimation translateAnimation = new TranslateAnimation(f, width, 0.0f, 0.0f);
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setDuration(i2);
                    animationSet.addAnimation(translateAnimation);
                    float f2 = hooplaTabLayout.indicatorWidth;
                    int i4 = tab.getPosition();
                    // Extra width is three inset shares for the first and last tabs and two for
                    // the others; with width 100 and 10 percent, a middle tab gets 20, so the
                    // indicator spans 120.
                    float f3 = ((float) ((i4 == 0 || i4 == hooplaTabLayout.tabs.size() + (-1)) ? 3 : 2)) * i3 * tab.view.getWidth() / 100;
                    float width2 = tab.view.getWidth() + f3;
                    // The end scale is the target width over indicatorWidth, times the starting
                    // indicatorScaleX; e.g. 120 / 60 * 1 = 2.
                    float f4 = width2 / f2;
                    float f5 = hooplaTabLayout.indicatorScaleX;
                    float f6 = f4 * f5;
                    // Scales about the view's horizontal centre and keeps the vertical scale at 1.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(f5, f6, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setDuration(i2);
                    animationSet.addAnimation(scaleAnimation);
                    // The animation listener receives the layout together with the target x, width
                    // and end scale.
                    TabAnimationListener tabAnimationListener = new TabAnimationListener(hooplaTabLayout, width, width2, f6);
                    View view = hooplaTabLayout.indicator;
                    Intrinsics.checkNotNull(view);
                    animationSet.setAnimationListener(tabAnimationListener);
                    view.startAnimation(animationSet);
                    return;
                }
                return;
            case 1:
                // Mode 1 passes the tab and the fragment's selected text configurations to
                // ErrorLogger.log; unselection does the same with the unselected ones.
                ErrorLogger.log(tab, ((BaseTabFragment) obj).getConfiguration().selectedTextConfigurations);
                return;
            default:
                ((ViewPager) obj).setCurrentItem(tab.getPosition());
                return;
        }
    }

    @Override // app.tabs.TabSelectionListener
    public final void onTabReselected(Tab tab) {
    }

    @Override // app.tabs.TabSelectionListener
    public final void onTabUnselected(Tab tab) {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            // Only mode 1 reacts to unselection; mode 0 and all other modes return at once.
            case 0:
            default:
                return;
            case 1:
                ErrorLogger.log(tab, ((BaseTabFragment) obj).getConfiguration().unselectedTextConfigurations);
                return;
        }
    }
}
