package com.drarivia.patternlib.hoopla

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The layout of a Hoopla screen (content under a backdrop, with an optional header, toolbar and footer). A screen
 * names its parts by overriding the members its form of this class has; the content layout is the first one it
 * gives. The theme is applied before the content is set, and the screen draws its own toolbar.
 */
abstract class ActivityConfigBase : ThemeHelper {
    // the content layout, under the names the screens give it
    open val layoutId: Int get() = 0
    open fun getLayoutResId(): Int = 0
    open fun contentLayout(): Int = 0
    open fun layoutRes(): Int = 0
    open fun getContentLayoutId(): Int = 0

    // the other parts of the screen
    open val scrollViewId: Int get() = 0
    open val headerId: Int get() = 0
    open val titleId: Int get() = 0
    open val subTitleId: Int get() = 0
    open val captionId: Int get() = 0
    open val closeButton: View? get() = null
    open val titleView: View? get() = null
    open val subTitleView: View? get() = null
    open val captionView: View? get() = null
    open fun getMenuResId(): Int = 0
    open fun getHeaderView(): View? = null
    open fun getFooterView(): View? = null
    open fun getToolbarTitleRes(): Int = 0
    open fun getToolbarView(): View? = null
    open fun getOverlayView(): View? = null
    open fun getNavIconRes(): Int = 0
    open fun getStatusBarColor(): Int = 0
    open fun getBackgroundRes(): Int = 0
    open fun headerView(): View? = null
    open fun headerLayout(): Int = 0
    open fun footerLayout(): Int = 0
    open fun footerView(): View? = null
    open fun toolbarLayout(): Int = 0
    open fun toolbarView(): View? = null
    open fun backdropLayout(): Int = 0
    open fun backdropView(): View? = null
    open fun backgroundColor(): Int = 0
    open fun headerLayoutRes(): Int = 0
    open fun backgroundColorRes(): Int = 0
    open fun toolbarLayoutRes(): Int = 0
    open fun footerLayoutRes(): Int = 0
    open fun bottomView(): View? = null
    open fun bottomLayoutRes(): Int = 0
    open fun getBottomLayoutId(): Int = 0
    open fun getTopLayoutId(): Int = 0
    open fun getFooterLayoutId(): Int = 0
    open fun getTitleResId(): Int = 0
    open fun getBottomView(): View? = null
    open fun getTopView(): View? = null
    open fun getHeaderLayoutId(): Int = 0

    // told as the backdrop scrolls
    open fun onScrollChanged(activity: AppCompatActivity, scrollOffset: Float) {}
    open fun setBackdropAlpha(appCompatActivity: AppCompatActivity, v: Float) {}
    open fun applyTopMargin(activity: AppCompatActivity, topMargin: Float) {}
    open fun onScroll(activity: AppCompatActivity, offset: Float) {}
    open fun onOffsetChanged(activity: AppCompatActivity, value: Float) {}

    override fun applyTheme(activity: AppCompatActivity, themeResId: Int) {
        activity.setTheme(themeResId)
        val layout = listOf(layoutId, getLayoutResId(), contentLayout(), layoutRes(), getContentLayoutId(), contentLayoutId(), getLayoutRes(), layoutId(), getContentLayoutResId(), layoutResId()).firstOrNull { it != 0 }
        if (layout != null) activity.setContentView(layout)
        activity.supportActionBar?.hide()
    }

    // the parts under the names the enrollment's availability screens give them
    open fun contentLayoutId(): Int = 0
    open fun headerLayoutId(): Int = 0
    open fun footerLayoutId(): Int = 0
    open fun frontLayoutId(): Int = 0
    open fun frontView(): View? = null
    open fun backLayoutId(): Int = 0
    open fun backView(): View? = null
    open fun toolbarLayoutId(): Int = 0
    open fun onBackdropSlide(activity: AppCompatActivity, offset: Float) {}

    // the parts under the names the provider sign-up's phone screens give them
    open fun menuRes(): Int = 0
    open fun overlayLayout(): Int = 0
    open fun overlayView(): View? = null
    open fun getLayoutRes(): Int = 0
    open fun getToolbarStyle(): Int = 0
    open fun getNavigationColor(): Int = 0
    open fun getFooterColor(): Int = 0
    open fun getOverlayColor(): Int = 0
    open fun getContentView(): View? = null
    open fun getContentColor(): Int = 0
    open fun configure(activity: AppCompatActivity, dimFactor: Float) {}

    // the parts under the names the identity check's personal-information step gives them
    open fun getTopBarView(): View? = null
    open fun getTopBarColor(): Int = 0
    open fun getBackgroundColor(): Int = 0
    open fun getHeaderColor(): Int = 0

    // the parts under the names the Hoopla KBA screen gives them
    open fun getContentLayoutResId(): Int = 0
    open fun getHeaderLayoutResId(): Int = 0
    open fun getFooterLayoutResId(): Int = 0
    open fun getTopBarLayoutResId(): Int = 0
    open fun getBottomBarLayoutResId(): Int = 0
    open fun getBottomBarView(): View? = null
    open fun applyFontScale(activity: AppCompatActivity, fontScale: Float) {}

    // the parts under the names the provider sign-up form gives them
    open fun layoutId(): Int = 0
    open fun overView(): View? = null
    open fun overLayoutId(): Int = 0
    open fun underView(): View? = null
    open fun underLayoutId(): Int = 0

    // the parts under the names the job type and recurring availability screens give them
    open fun menuId(): Int = 0
    open fun backdropLayoutId(): Int = 0
    open fun titleView(): View? = null
    open fun titleLayoutId(): Int = 0
    open fun onMotionProgressChanged(activity: AppCompatActivity, motionProgress: Float) {}
    open fun getPrimaryView(): View? = null
    open fun getPrimaryViewId(): Int = 0
    open fun getExtraResId(): Int = 0
    open fun getSecondaryView(): View? = null
    open fun getSecondaryViewId(): Int = 0
    open fun getTertiaryView(): View? = null
    open fun getTertiaryViewId(): Int = 0
    open fun getQuaternaryView(): View? = null
    open fun getQuaternaryViewId(): Int = 0

    // the parts under the names the choice of care and how-soon screens give them
    open fun layoutResId(): Int = 0
    open fun titleResId(): Int = 0
    open fun menuResId(): Int = 0
    open fun toolbarResId(): Int = 0
    open fun headerResId(): Int = 0
    open fun footerResId(): Int = 0
    open fun onTransition(activity: AppCompatActivity, progress: Float) {}

    // the parts under the names the ZIP code screen gives them
    open fun underHeaderLayout(): Int = 0
    open fun underHeaderView(): View? = null
    open fun overContentLayout(): Int = 0
    open fun overContentView(): View? = null
    open fun overHeaderLayout(): Int = 0
    open fun overHeaderView(): View? = null
    open fun underContentLayout(): Int = 0
    open fun underContentView(): View? = null
}
