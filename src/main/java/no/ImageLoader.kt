package no

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drarivia.android.careview.R
import kotlin.math.roundToInt

/**
 * The screens' image loading (network pictures, round avatars, the default profile picture) and the small screen
 * measures that go with it.
 */
object ImageLoader {

    /** Loads the image at url into the view; a null or empty url clears it. */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView?) {
        if (context == null || view == null) return
        Glide.with(context).load(url).into(view)
    }

    /** Loads the image at url with rounded corners, showing placeholder while it loads and error when it fails. */
    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView?, placeholder: Drawable?, error: Drawable?, cornerRadius: Int) {
        if (context == null || view == null) return
        Glide.with(context).load(url).placeholder(placeholder).error(error)
            .transform(RoundedCorners(maxOf(1, cornerRadius))).into(view)
    }

    @JvmStatic
    fun load(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view)

    @JvmStatic
    fun loadInto(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view)

    /** Loads the image at url, with the drawable [placeholder] while it loads and [error] (or the placeholder) when it fails. */
    @JvmStatic
    fun loadImageWithDefault(context: Context?, url: String?, view: ImageView?, placeholder: Drawable?, error: Drawable?) {
        if (context == null || view == null) return
        Glide.with(context).load(url).placeholder(placeholder).error(error ?: placeholder).into(view)
    }

    /** A round profile picture; the default profile picture while it loads, when it fails or with no url. */
    @JvmStatic
    fun loadProfileImage(context: Context?, url: String?, view: ImageView?) {
        if (context == null || view == null) return
        if (url.isNullOrEmpty()) {
            loadDefaultImage(context, view)
            return
        }
        Glide.with(context).load(url).placeholder(R.drawable.default_profile).error(R.drawable.default_profile)
            .transform(CircleCrop()).into(view)
    }

    @JvmStatic
    fun loadAvatar(context: Context?, url: String?, view: ImageView?) = loadProfileImage(context, url, view)

    @JvmStatic
    fun loadAvatarImage(context: Context?, url: String?, view: ImageView?) = loadProfileImage(context, url, view)

    /** Shows the default profile picture in the view. */
    @JvmStatic
    fun loadDefaultImage(context: Context?, view: ImageView?) {
        if (context == null || view == null) return
        Glide.with(context).clear(view)
        view.setImageResource(R.drawable.default_profile)
    }

    @JvmStatic
    fun loadDefaultAvatar(context: Context?, view: ImageView?) = loadDefaultImage(context, view)

    @JvmStatic
    fun showDefaultAvatar(context: Context?, view: ImageView?) = loadDefaultImage(context, view)

    /** Cancels any load into the view and clears its image. */
    @JvmStatic
    fun clearImage(context: Context?, view: ImageView?) {
        if (context == null || view == null) return
        Glide.with(context).clear(view)
    }

    /** Density-independent pixels to pixels on this screen. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun convertDpToPx(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** Width and height of the window's display in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    /** A day of the month with its English suffix: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st, ... */
    @JvmStatic
    fun ordinal(n: Int): String {
        val suffix = if (n % 100 in 11..13) "th" else when (n % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
        return "$n$suffix"
    }

    /** [findChildViewById] as the view type the caller names (a view binding's lookup). */
    @JvmStatic
    @JvmName("findTypedChildViewById")
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(id: Int, root: View?): T? = findChildViewById(id, root) as T?

    /** The view with [id] under [root] (the root itself included), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View?): View? {
        if (root == null) return null
        if (root.id == id) return root
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    /** Told on the main thread of the image [loadImage] read: null when it could not be read. */
    fun interface Listener {
        fun onImageLoaded(bitmap: android.graphics.Bitmap?)
    }

    /** Reads the image at a local file path or an http(s) url off the main thread and hands it to the listener. */
    @JvmStatic
    fun loadImage(context: Context?, source: String?, listener: Listener) {
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        Thread {
            val bitmap = try {
                when {
                    source == null -> null
                    source.startsWith("http://") || source.startsWith("https://") ->
                        java.net.URL(source).openStream().use { android.graphics.BitmapFactory.decodeStream(it) }
                    else -> android.graphics.BitmapFactory.decodeFile(source)
                }
            } catch (e: java.io.IOException) {
                null
            }
            main.post { listener.onImageLoaded(bitmap) }
        }.start()
    }

    /** The file [name] in the shared movies folder, where a video kept from a conversation goes (made if missing). */
    @JvmStatic
    fun getVideoFile(name: String): java.io.File? {
        @Suppress("DEPRECATION")
        val dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES)
        return if (dir.isDirectory || dir.mkdirs()) java.io.File(dir, name) else null
    }

    /** Sends the member to the app's landing: the start page the launcher opens, over the screens before it. */
    @JvmStatic
    fun goToLanding(activity: android.app.Activity) {
        app.ui3.Resource.openDeepLink(activity, null)
        activity.finishAffinity()
    }

    /** Whether the member is finishing a caregiver's enrollment (the enrollment kept as a provider's). */
    @JvmStatic
    fun isNewProviderEnrollment(): Boolean =
        app.member.EnrollmentManager.getInstance().enrollmentType == app.member.MemberType.PROVIDER

    /** Whether a visitor (a session with no member signed in) may read a profile's reviews, as far as the profile allows. */
    @JvmStatic
    fun canShowReviews(): Boolean = com.drarivia.sdk.caremodules.UserSession.getInstance().isReadOnly()
}
