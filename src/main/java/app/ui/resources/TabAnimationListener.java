/*
 * Carries three indicator values captured at construction and, when an animation ends, copies them
 * onto a HooplaTabLayout's indicatorX, indicatorWidth and indicatorScaleX fields. Start and repeat
 * events are ignored.
 */
package app.ui.resources;

import android.view.animation.Animation;

import com.drarivia.patternlib.hoopla.HooplaTabLayout;

/**
 * Saves the indicator's final position, width and scale on the tab layout only when the animation ends.
 */
public final class TabAnimationListener implements Animation.AnimationListener {
    public final HooplaTabLayout tabLayout;
    public final float indicatorX;
    public final float indicatorWidth;
    public final float indicatorScaleX;

    public TabAnimationListener(HooplaTabLayout tabLayout, float indicatorX, float indicatorWidth, float indicatorScaleX) {
        this.tabLayout = tabLayout;
        this.indicatorX = indicatorX;
        this.indicatorWidth = indicatorWidth;
        this.indicatorScaleX = indicatorScaleX;
    }

    /**
     * Only the three public fields are assigned; nothing here invalidates or redraws the tab
     * layout, and a later end event writes the same values again.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        HooplaTabLayout hooplaTabLayout = this.tabLayout;
        hooplaTabLayout.indicatorX = this.indicatorX;
        hooplaTabLayout.indicatorWidth = this.indicatorWidth;
        hooplaTabLayout.indicatorScaleX = this.indicatorScaleX;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
