package app.imaging

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import app.vision.ImageFeatures
import com.drarivia.common.media.photoselect.ImageCropAndRotateActivity
import com.drarivia.common.media.photoselect.PhotoRejectionActivity

/**
 * Opens the screens a picked photo goes to after the face check: the crop screen, or the rejection screen
 * with the reason. Both grow out of the tapped thumbnail (shared-element transition "image_selected_transition",
 * as the rejection screen's own use-photo path does) and answer the picking activity under request 1000.
 */
object ImageLoader {

    @JvmStatic
    fun openCropAndRotate(activity: AppCompatActivity, path: String, image: ImageView) {
        val intent = Intent(activity, ImageCropAndRotateActivity::class.java)
        intent.putExtra("ImagePath", path)
        intent.putExtra("ShowRetakePhoto", false)
        start(activity, intent, image)
    }

    /** The rejection screen reads the path as "ImagePath" and the detected features as "Reason". */
    @JvmStatic
    fun openPhotoRejection(activity: AppCompatActivity, path: String, features: ImageFeatures, image: ImageView) {
        val intent = Intent(activity, PhotoRejectionActivity::class.java)
        intent.putExtra("ImagePath", path)
        intent.putExtra("Reason", features)
        start(activity, intent, image)
    }

    private fun start(activity: AppCompatActivity, intent: Intent, image: ImageView) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image, "image_selected_transition")
        activity.startActivityForResult(intent, 1000, options.toBundle())
    }
}
