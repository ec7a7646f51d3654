package app.main.ui.theme

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drarivia.patternlib.hoopla.ThemeHelper

/**
 * A Hoopla screen's parts as the sign-up map and the kind-of-child-care screen name them (getLayoutId as a function,
 * which patternlib.hoopla.ActivityConfigBase holds as a property): the theme is applied, then the layout is set; the
 * screen draws its own toolbar.
 */
abstract class ActivityConfigBase : ThemeHelper {
    abstract fun getToolbar(): View?
    abstract fun getTitleResId(): Int
    abstract fun getBackButton(): View?
    abstract fun getNavigationIconId(): Int
    abstract fun getFooterView(): View?
    abstract fun getFooterId(): Int
    abstract fun getLayoutId(): Int
    abstract fun getToolbarColor(): Int
    abstract fun getHeaderView(): View?
    abstract fun getBackgroundColor(): Int
    abstract fun configure(activity: AppCompatActivity, topFloatingComponentInitialElevation: Float)

    override fun applyTheme(activity: AppCompatActivity, themeResId: Int) {
        activity.setTheme(themeResId)
        activity.setContentView(getLayoutId())
        activity.supportActionBar?.hide()
    }
}
