package util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.math.roundToInt

/** Screen measures and image loading for the dashboard's carousel cards. */
object ViewUtils {

    /** The width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** Loads the image at url into the view. */
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    /** Cancels any load into the view and clears its image. */
    @JvmStatic
    fun clearImage(context: Context, view: ImageView) {
        Glide.with(context).clear(view)
    }

    /** Loads the image at url into the view with rounded corners, showing placeholder while it loads and error when it fails. */
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView, placeholder: Drawable?, error: Drawable?, cornerRadius: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(error)
            .transform(RoundedCorners(maxOf(1, cornerRadius))).into(view)
    }

    /** Density-independent pixels to pixels on this screen. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Scale-independent pixels to pixels on this screen, with the user's font scale. */
    @JvmStatic
    fun spToPx(sp: Float): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()

    /** Opens the page at [url] in the app's web view. */
    @JvmStatic
    fun openLink(activity: android.app.Activity, url: String) {
        activity.startActivity(
            android.content.Intent(activity, com.drarivia.common.ui.ComposableWebViewActivity::class.java)
                .putExtra(com.drarivia.common.ui.ComposableWebViewActivity.URL, url)
        )
    }
}
