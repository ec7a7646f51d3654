/*
 * Decides what follows a face check on a camera-roll photo. PhotoClickListener registers this
 * observer on a one-shot result and dims the tile. When the features arrive, it clears the
 * adapter's loaded flag and restores full opacity. It then opens either the crop-and-rotate screen
 * or the rejection screen for the path at the captured position. Remote config flags decide
 * whether sunglasses or a missing face lead to rejection.
 */
package app.media.photo

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.imaging.ImageLoader
import app.remoteconfig.PermissionState
import app.remoteconfig.RemoteConfigManager
import app.vision.ImageFeatures

/**
 * Observer for checking to see facial features and sunglasses in the image
 */

class ImageFeaturesObserver(val position: Int,
                            val image: ImageView,
                            val holder:CameraRollViewHolder,
                            val adapter: CameraRollAdapter
) : Observer<Any> {

    override fun onChanged(o: Any) {

        val features = o as ImageFeatures
        // Clearing the flag lets PhotoClickListener accept clicks again; the returned old value is
        // not used.
        adapter.loaded.getAndSet(false)
        holder.itemView.alpha = 1f

        val hasSunglasses = features.hasSunglasses
        val faces = features.hasFace
        val position = position

        val image = image

        if (faces && !hasSunglasses) {
            val c = adapter.context
            val activity = c as AppCompatActivity
            // The path is read from the adapter's list when the result arrives, using the position
            // captured at click time.
            val path = adapter.items[position] as String
            ImageLoader.openCropAndRotate(activity, path, image)
        } else if (faces && hasSunglasses) {
            // For example, a face found with sunglasses while this flag is not ALLOWED falls
            // through to crop and rotate, the same as a face without sunglasses.
            if (RemoteConfigManager.getInstance().getAccessLevel("photo_upload_sunglasses_detection") == PermissionState.ALLOWED) {
                val c = adapter.context
                val activity = c as AppCompatActivity
                val path = adapter.items[position] as String
                ImageLoader.openPhotoRejection(activity, path, features, image)
            } else {
                val c = adapter.context
                val activity = c as AppCompatActivity
                val path = adapter.items[position] as String
                ImageLoader.openCropAndRotate(activity, path, image)
            }
        } else if (!faces) {
            // No face detected, reject the photo when face detection is enabled
            if (RemoteConfigManager.getInstance().getAccessLevel("photo_upload_face_detection") == PermissionState.ALLOWED) {
                val c = adapter.context
                val activity = c as AppCompatActivity
                val path = adapter.items[position] as String
                ImageLoader.openPhotoRejection(activity, path, features, image)
            } else {
                val c = adapter.context
                val activity = c as AppCompatActivity
                val path = adapter.items[position] as String
                ImageLoader.openCropAndRotate(activity, path, image)
            }
        }

    }
}
