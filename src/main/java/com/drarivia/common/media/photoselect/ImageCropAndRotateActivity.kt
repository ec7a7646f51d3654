/*
 * Displays an image file so it can be cropped and rotated. The path and a retake flag come from
 * the intent on first start, or from the saved state after recreation, and onSaveInstanceState
 * writes them back under the same keys. onCreate decodes the file and applies the EXIF flip or
 * transpose through a Matrix. It then shows the bitmap in a square PinchableImageView, warns when
 * either side is under 320 px, and wires the back, retake and use-photo actions. onPostResume sets
 * the rotation seek bar to a -180 to 180 range at 0 and connects it and the image view's rotation
 * events to listeners.
 */
package com.drarivia.common.media.photoselect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import app.base.BaseActivity
import app.camera.AppUtils
import app.capture.SeekBarListener
import app.media.photo.CropActionListener
import app.media.photo.CropCallbacks
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.util.compose.ComposeUtils
import analytics3.EventTracker
import com.drarivia.patternlib.CustomTextView
import bindings.ActivityBinding
import java.io.IOException

class ImageCropAndRotateActivity : BaseActivity() {

    /**
     * Empty when neither the intent nor the saved state carries a path, and decoding then fails
     * and closes the screen.
     */
    private lateinit var mImagePath: String
    private var showRetakePhoto = false
    lateinit var binding: ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        //Removing title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //Removing notification bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Bind the views, failing with the id of the first one missing from the layout
        val root = layoutInflater.inflate(DismissAnimationListener.activity_image_crop_and_rotate, null, false)
        // Views are looked up in the order back, header, image view, retake, rotation, use photo,
        // matching firstView to sixthView. id is updated before each lookup, so the thrown message
        // names the view that failed.
        binding = run {
            var id = ViewIds.back
            val back = ComposeUtils.findViewByIdRecursive(id, root) as ImageView?
            if (back != null) {
                id = ViewIds.header
                val header = ComposeUtils.findViewByIdRecursive(id, root) as CustomTextView?
                if (header != null) {
                    id = ViewIds.image_view
                    val imageView = ComposeUtils.findViewByIdRecursive(id, root) as PinchableImageView?
                    if (imageView != null) {
                        id = ViewIds.retake
                        val retake = ComposeUtils.findViewByIdRecursive(id, root) as CustomTextView?
                        if (retake != null) {
                            id = ViewIds.rotation
                            val rotation = ComposeUtils.findViewByIdRecursive(id, root) as NegativeSeekBar?
                            if (rotation != null) {
                                id = ViewIds.use_photo
                                val usePhoto = ComposeUtils.findViewByIdRecursive(id, root) as CustomTextView?
                                if (usePhoto != null) {
                                    return@run ActivityBinding(
                                        root as RelativeLayout, back, header, imageView, retake, rotation, usePhoto, 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(binding.root)


        // The saved state takes precedence after recreation, so the values from the first launch
        // survive.
        if (savedInstanceState == null) {
            mImagePath = intent.getStringExtra("ImagePath") ?: ""
            showRetakePhoto =
                intent.getBooleanExtra("ShowRetakePhoto", false)
        } else {
            mImagePath = savedInstanceState.getString("ImagePath", "")
            showRetakePhoto =
                savedInstanceState.getBoolean("ShowRetakePhoto", false)
        }

        val path = mImagePath
        // The image view's height is set to the screen width to make it square, e.g. 1080 px wide
        // gives 1080 px tall.
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        (binding.thirdView as PinchableImageView).layoutParams.height = size.x
        // Decoding fails and returns null for an unreadable path. The screen then closes without a
        // result.
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options()) ?: run { finish(); return }
        // If the EXIF data cannot be read, exif stays null, orientation falls back to NORMAL and
        // no transform is applied.
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(path)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // A file without the orientation tag yields ORIENTATION_UNDEFINED, which matches no branch
        // below and leaves the matrix unchanged.
        val orientString = exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )
        val orientation = orientString
            ?: ExifInterface.ORIENTATION_NORMAL

        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            // The flip and transpose cases mirror with a negative x scale, applied after any
            // rotation.
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
        }

        var output: Bitmap = bitmap
        // The matrix is applied only when the tag lies in the FLIP_HORIZONTAL to TRANSVERSE range.
        // The filtered copy replaces the decoded bitmap, which is recycled because it is no longer
        // shown.
        if (orientString != null && orientString in ExifInterface.ORIENTATION_FLIP_HORIZONTAL..ExifInterface.ORIENTATION_TRANSVERSE) {
            output = Bitmap.createBitmap(
                bitmap as Bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            bitmap.recycle()
        }

        (binding.thirdView as PinchableImageView).setImageBitmap(output)
        // Either side below 320 px triggers the dialog, e.g. a 400 x 300 image. Its dismiss
        // listener is CropCallbacks.
        if (output.height < 320 || output.width < 320) {
            AppUtils.showErrorDialog(
                "Please upload an image with minimum of 320 pixels * 320 pixels",
                "",
                this
            ).dismissListener = CropCallbacks(this)
        }

        (binding.firstView as ImageView).visibility = if (showRetakePhoto) View.GONE else View.VISIBLE
        (binding.fourthView as CustomTextView).visibility = if (showRetakePhoto) View.VISIBLE else View.GONE

        (binding.firstView as ImageView).setOnClickListener(CropActionListener(this, 0))
        (binding.fourthView as CustomTextView).setOnClickListener(
            CropActionListener(
                this,
                1
            )
        )
        (binding.sixthView as CustomTextView).setOnClickListener(CropActionListener(this, 2))

        val properties = HashMap<String, Any>()
        properties["screen_name"] = "Photo Editor"
        EventTracker.getInstance().trackEventWithParams("Screen Viewed", properties)
    }

    /**
     * Stores the same keys that onCreate reads back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ImagePath", mImagePath)
        outState.putBoolean("ShowRetakePhoto", showRetakePhoto)
    }

    override fun onPostResume() {
        super.onPostResume()
        (binding.fifthView as NegativeSeekBar).min = -180
        (binding.fifthView as NegativeSeekBar).max = 180
        (binding.fifthView as NegativeSeekBar).progress = 0
        (binding.fifthView as NegativeSeekBar).setOnSeekBarChangeListener(SeekBarListener(this, 1))
        (binding.thirdView as PinchableImageView).setRotationListener(CropCallbacks(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
