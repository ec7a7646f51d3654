package app.imaging

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.drarivia.common.media.photoselect.ImageCropAndRotateActivity

/** Opens a picked photo in the crop-and-rotate screen. */
object ImageLoader {
    /**
     * Starts the crop screen on the photo at path, with the tapped image as the shared element
     * ("image_selected_transition"); the crop result comes back under request code 1000, as from
     * the photo rejection screen.
     */
    @JvmStatic
    fun openCropAndRotate(activity: AppCompatActivity, path: String, image: ImageView) {
        val intent = Intent(activity, ImageCropAndRotateActivity::class.java)
        intent.putExtra("ImagePath", path)
        intent.putExtra("ShowRetakePhoto", false)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image, "image_selected_transition")
        activity.startActivityForResult(intent, 1000, options.toBundle())
    }
}
