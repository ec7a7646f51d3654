/*
 * Holds the views of one inflated layout as final fields, so callers reach them without repeated
 * lookups. The constructor receives each view already found, and root is the layout's top view.
 */
package app.layouts;

import android.view.View;

/** View binding of five_safety_steps_activity: the intro, the five-step pager with its indicator and the navigation texts. */
public final class AddVideoBinding {
    public final View root;
    public final View closeBtn;
    public final View closeBtnContainer;
    public final View contentRoot;
    public final View fiveStepsBottomContainer;
    public final View introBottomContainer;
    public final View introContainer;
    public final View introNext;
    public final View later;
    public final View pagerIndicator;
    public final View safetyCenterLabel;
    public final View viewPager;
    public final View viewpagerNext;

    /**
     * The arguments are positional and all typed View, so two swapped arguments still compile and
     * bind the wrong views; the call must follow this order.
     */
    public AddVideoBinding(View root, View closeBtn, View closeBtnContainer, View contentRoot,
                           View fiveStepsBottomContainer, View introBottomContainer, View introContainer,
                           View introNext, View later, View pagerIndicator, View safetyCenterLabel, View viewPager,
                           View viewpagerNext) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.closeBtnContainer = closeBtnContainer;
        this.contentRoot = contentRoot;
        this.fiveStepsBottomContainer = fiveStepsBottomContainer;
        this.introBottomContainer = introBottomContainer;
        this.introContainer = introContainer;
        this.introNext = introNext;
        this.later = later;
        this.pagerIndicator = pagerIndicator;
        this.safetyCenterLabel = safetyCenterLabel;
        this.viewPager = viewPager;
        this.viewpagerNext = viewpagerNext;
    }

    /**
     * Returns the same view as the public root field.
     */
    public View getRoot() {
        return root;
    }
}
