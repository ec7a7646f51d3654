/*
 * Handles a tap on a camera-roll tile. Taps are ignored while the adapter's loaded flag is set,
 * meaning a face check started here is still pending, and also when the image view holds a
 * ColorDrawable. Videos open a video viewer with their duration and aspect ratio. Photos open a
 * scaling screen when the adapter is selectable. Otherwise the shown bitmap goes to FaceChecker,
 * and ImageFeaturesObserver handles the outcome and clears the flag.
 */
package app.media.photo

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import analytics3.EventTracker
import app.member.ConsoleMode
import app.vision.FaceChecker
import app.vision.ImageFeatures
import com.drarivia.common.media.hoopla.ScalePhotoActivity
import com.drarivia.common.media.hoopla.ViewVideoActivity
import com.drarivia.patternlib.SingleLiveEvent

/**
 * Click listener for photos in the Camera Roll
 */

class PhotoClickListener(val position: Int,
                         val image: ImageView,
                         val holder:CameraRollViewHolder,
                         val adapter: CameraRollAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!adapter.loaded.get()) {
            if (image.drawable !is ColorDrawable) {
                val position = position
                if (adapter.isVideo) {
                    val c = adapter.context
                    val activity = c as AppCompatActivity
                    // The duration falls back to 0 when there are fewer durations than the
                    // position. For example, 3 durations and position 5 give a duration of 0, sent
                    // as "0".
                    val duration = if (adapter.videoDurations.size > position) {
                        adapter.videoDurations[position]
                    } else 0
                    val path = adapter.items[position] as String
                    // The ratio is width over height as a float, so 1920 by 1080 gives about 1.78.
                    // Both ratio extras receive this same value.
                    val videoSize = adapter.videoSizes[position].width/(adapter.videoSizes[position].height.toFloat())
                    val previewSize = adapter.videoSizes[position].width/(adapter.videoSizes[position].height.toFloat())
                    val intent = Intent(activity, ViewVideoActivity::class.java)
                    intent.putExtra("duration", duration.toString())
                    intent.putExtra("video_file_path", path)
                    intent.putExtra("mediaSource", ConsoleMode.UPLOAD)
                    intent.putExtra("videoSize", videoSize)
                    intent.putExtra("previewSize", previewSize)
                    intent.putExtra("frontCamera", true)
                    intent.putExtra("viewOnly", false)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity.startActivityForResult(intent, 14000)
                } else {
                    EventTracker.getInstance().trackEventWithParams("Photo Selected", hashMapOf<String, Any>("index" to position.toString()))
                    // This name must match the one given to makeSceneTransitionAnimation, so the
                    // shared-element animation can pair this view with the target screen.
                    image.transitionName = "image_selected_transition"
                    if (adapter.selectable) {
                        val c = adapter.context
                        val activity = c as AppCompatActivity
                        val intent = Intent(activity, ScalePhotoActivity::class.java)
                        intent.putExtra("ImagePath", adapter.items[position] as String)
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image, "image_selected_transition")
                        activity.startActivityForResult(intent, 10000, options.toBundle())
                    } else {
                        val observer = ImageFeaturesObserver(position, image, holder, adapter)

                        val result = SingleLiveEvent<ImageFeatures>()
                        val c = adapter.context
                        val activity = c as AppCompatActivity
                        // Observing starts before the check is launched and is tied to the
                        // activity's lifecycle, so the posted result reaches the observer.
                        result.observe(activity,observer)

                        // The cast expects a BitmapDrawable; the ColorDrawable case was already
                        // excluded above.
                        val bitmap = (image.drawable as BitmapDrawable).bitmap
                        FaceChecker.checkForFaceFeatures2(adapter.context, bitmap, result)
                        // Dimming the tile and setting the flag mark it busy until
                        // ImageFeaturesObserver restores both.
                        holder.itemView.alpha = 0.5f
                        val b = true
                        adapter.loaded.getAndSet(b)
                    }
                }
            }
        }

    }
}
