/*
 * Shows five Hoopla banners under the Hoopla theme and feeds each banner's link LiveData into one
 * shared observer. onCreate sets the theme, fills the lateinit binding through inflateBinding, and
 * shows its root. Only after that does it read the banners, because reading binding earlier
 * throws. The observer uses this activity as its lifecycle owner, so LiveData stops delivering to
 * it once the activity is destroyed.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import app.capture.LiveDataObserver
import com.drarivia.patternlib.hoopla.HooplaBanner
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils
import views.ScalePhotoBinding

class HooplaBannerActivity : TestHarnessBaseActivity() {

    private lateinit var binding: ScalePhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before inflateBinding so the banners inflated through layoutInflater
        // take their styles from it; if this ran after inflation, they would keep the earlier
        // theme.
        setTheme(FontUtils.getThemeResId("HooplaTheme"))
        inflateBinding()
        setContentView(binding.root)

        setTitle(StringResources.hoopla_banner)

        // All five banners share this one observer instance, so a link change from any banner
        // reaches the same handler.
        val linkListener = LiveDataObserver(this@HooplaBannerActivity, 3)

        (binding.first as HooplaBanner).mLinkLiveData.observe(this@HooplaBannerActivity, linkListener)
        (binding.second as HooplaBanner).mLinkLiveData.observe(this@HooplaBannerActivity, linkListener)
        (binding.third as HooplaBanner).mLinkLiveData.observe(this@HooplaBannerActivity, linkListener)
        (binding.fourth as HooplaBanner).mLinkLiveData.observe(this@HooplaBannerActivity, linkListener)
        (binding.fifth as HooplaBanner).mLinkLiveData.observe(this@HooplaBannerActivity, linkListener)

        // Only the third banner gets new header and tips text in code; the other four keep what
        // the layout gives them.
        with(binding.third as HooplaBanner) {
            setHeader("Header updated")
            setTips("Tips updated.")
            updateLinkText()
        }
    }

    // Binds the five banners; throws naming the first one missing from the layout.
    private fun inflateBinding() {
        val root = layoutInflater.inflate(LayoutRes.activity_hoopla_banner, null, false)
        // missingId is reassigned just before each lookup, so a null result leaves it naming that
        // view. For example, if banner1 to banner3 are found and banner4 is not, the exception
        // names banner4 and banner5 is never looked up.
        var missingId = ViewIds.banner1
        val banner1 = ComposeUtils.findViewByIdRecursive(missingId, root) as HooplaBanner?
        if (banner1 != null) {
            missingId = ViewIds.banner2
            val banner2 = ComposeUtils.findViewByIdRecursive(missingId, root) as HooplaBanner?
            if (banner2 != null) {
                missingId = ViewIds.banner3
                val banner3 = ComposeUtils.findViewByIdRecursive(missingId, root) as HooplaBanner?
                if (banner3 != null) {
                    missingId = ViewIds.banner4
                    val banner4 = ComposeUtils.findViewByIdRecursive(missingId, root) as HooplaBanner?
                    if (banner4 != null) {
                        missingId = ViewIds.banner5
                        val banner5 = ComposeUtils.findViewByIdRecursive(missingId, root) as HooplaBanner?
                        if (banner5 != null) {
                            // root is cast to LinearLayout, so a layout with another top view type
                            // fails here with ClassCastException instead of the message below.
                            binding = ScalePhotoBinding(root as LinearLayout, banner1, banner2, banner3, banner4, banner5, 8)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    companion object {
        fun startScreen(context: Context) {
            context.startActivity(Intent(context, HooplaBannerActivity::class.java))
        }
    }
}
