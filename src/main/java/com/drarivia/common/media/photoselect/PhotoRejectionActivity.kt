/*
 * Shows a picked photo together with a message explaining why it may be rejected, and offers
 * buttons to go back, replace the photo or use it anyway. onCreate reads the file path and an
 * ImageFeatures result, first from saved state and otherwise from the launching intent. It then
 * picks a message, decodes the file, turns it upright from its EXIF orientation and shows it in a
 * square sized to the screen width. onSaveInstanceState writes the same two keys that onCreate
 * reads back, and onActivityResult passes a successful child result up and closes the screen.
 */
package com.drarivia.common.media.photoselect

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import app.base.BaseActivity
import app.media.photo.RejectionActionListener
import app.member.EnrollmentManager
import app.member.SessionState
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.util.compose.ComposeUtils
import app.vision.ImageFeatures

import analytics3.EventTracker

import com.bumptech.glide.e_2
import com.drarivia.patternlib.CustomTextView

import java.io.IOException

import compat.BundleCompat2

/**
 * PhotoRejectionActivity.
 *
 * An activity that displays the reason why a photo was rejected and provides
 * options for the user to replace the photo or use it anyway.
 */
internal class PhotoRejectionActivity : BaseActivity() {

    /**
     * Only results for this code are handled in onActivityResult; results for any other code are
     * ignored.
     */
    @JvmField val requestCode = 1000

    /**
     * Empty until onCreate fills it from saved state or the intent extra "ImagePath".
     */
    @JvmField var imagePath: String = ""
    /**
     * Used only when neither saved state nor the intent supplies a "Reason"; its flags choose
     * which message is shown.
     */
    @JvmField var reason: ImageFeatures = ImageFeatures(false, false, FloatArray(2048))
    lateinit var binding: ActivityPhotoRejectionBinding

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For a result with this code the screen always finishes, but RESULT_OK is the only result
        // code copied into this activity's own result first.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                setResult(resultCode, data)
            }
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Inflated with no parent, so the root's own layout params are not applied from a
        // container.
        val view = getLayoutInflater().inflate(DismissAnimationListener.activity_photo_rejection, null, false)

        // Fails on the first view of the layout that cannot be found
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))

        // Each required view is looked up through the whole tree. A missing one throws with its
        // resource name, so the screen fails at once rather than later on a null view.
        val back = ComposeUtils.findViewByIdRecursive(ViewIds.back, view) as ImageView?
            ?: missingView(ViewIds.back)
        val ctaContainer = ComposeUtils.findViewByIdRecursive(ViewIds.cta_container, view) as LinearLayout?
            ?: missingView(ViewIds.cta_container)
        val header = ComposeUtils.findViewByIdRecursive(ViewIds.header, view) as CustomTextView?
            ?: missingView(ViewIds.header)
        val imageView = ComposeUtils.findViewByIdRecursive(ViewIds.image_view, view) as ImageView?
            ?: missingView(ViewIds.image_view)
        val reasonText = ComposeUtils.findViewByIdRecursive(ViewIds.reason_text, view) as CustomTextView?
            ?: missingView(ViewIds.reason_text)
        val replace = ComposeUtils.findViewByIdRecursive(ViewIds.replace, view) as CustomTextView?
            ?: missingView(ViewIds.replace)
        val usePhoto = ComposeUtils.findViewByIdRecursive(ViewIds.use_photo, view) as CustomTextView?
            ?: missingView(ViewIds.use_photo)
        val root = view as RelativeLayout

        this.binding = ActivityPhotoRejectionBinding(root, back, ctaContainer, header, imageView, reasonText, replace, usePhoto)

        setContentView(root)

        this.imagePath = ""
        // Saved state wins over the intent, so a recreated activity keeps the path it had.
        if (savedInstanceState == null) {
            val intent = getIntent()
            imagePath = intent.getStringExtra("ImagePath") ?: ""
        } else {
            imagePath = savedInstanceState.getString("ImagePath", "")
        }

        var restored = false
        if (savedInstanceState != null) {
            val bundle = savedInstanceState
            // On API 33 and above a helper reads the value; older versions use the untyped
            // getSerializable with a safe cast, so a wrong type becomes null.
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat2.getReason(bundle)
            } else {
                bundle.getSerializable("Reason") as? ImageFeatures
            }

            val saved = data as ImageFeatures?
            if (saved != null) {
                reason = saved
                restored = true
            }
        }

        // The intent extra is consulted only when saved state gave nothing. If both are missing,
        // the default from the field stays in place.
        if (!restored) {
            val intent = getIntent()
            val data = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                BundleCompat2.getReasonExtra(intent)
            } else {
                intent.getSerializableExtra("Reason") as? ImageFeatures
            }
            val extra = data as ImageFeatures?
            if (extra != null) {
                reason = extra
            }
        }

        // Missing face is checked first, so it wins when both flags are set. With neither flag
        // set, the text from the layout is left unchanged.
        if (reason.hasFace.not()) {
            (binding.reasonText as CustomTextView).setText("Hey it looks like you’re not in this photo. That could cause it to be rejected by our customer care team")
        } else if (reason.hasSunglasses) {
            (binding.reasonText as CustomTextView).setText("Hey it looks like you’re wearing sunglasses in this photo. That could cause it to be rejected by our customer care team")
        }

        // Set the image in the ImageView
        val path = imagePath
        // Screen width in pixels, used as the image height so the image area is square.
        val width = windowManager.defaultDisplay.let {
            val point = Point()
            it.getSize(point)
            return@let point.x
        }

        // Set the height of the ImageView to the width of the screen
        (binding.imageView as ImageView).layoutParams.height = width

        // Decode the image from the file path
        val options = BitmapFactory.Options()
        // Default options decode the file at full size with no sampling.
        var bitmap = BitmapFactory.decodeFile(path, options)

        // Get the orientation information from the image's EXIF data
        var exInterface: ExifInterface?
        try {
            // If the EXIF data cannot be read, orientation becomes null and the when below falls
            // to its else branch, so the bitmap is shown unrotated.
            exInterface = ExifInterface(path)
        } catch (e: IOException) {
            e.printStackTrace()
            exInterface = null
        }
        // A missing tag yields 0, which also leaves the bitmap unchanged.
        val orientation =
            exInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

        // Create a matrix for rotating the bitmap
        val matrix = Matrix()

        // Values follow the EXIF orientation constants in ExifInterface. For example, 6
        // (ROTATE_90) rotates the image 90° clockwise, so a 4000×3000 image becomes 3000×4000.
        // Values 2, 4, 5 and 7 add a horizontal mirror.
        val transformed = when (orientation) {
            2 -> {
                matrix.setScale(-1f, 1f)
                true
            }

            3 -> {
                matrix.setRotate(180f)
                true
            }

            4 -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
                true
            }

            5 -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
                true
            }

            6 -> {
                matrix.setRotate(90f)
                true
            }

            7 -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
                true
            }

            8 -> {
                matrix.setRotate(-90f)
                true
            }

            else -> false
        }

        // A new bitmap is made only when a transform was set. The source is recycled right after
        // copying, and bitmap is then pointed at the copy so the recycled one is never shown.
        if (transformed) {
            // Create a new bitmap with the correct orientation
            val newBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
            bitmap.recycle()
            bitmap = newBitmap
        }

        (binding.imageView as ImageView).setImageBitmap(bitmap)

        (binding.back as ImageView).setOnClickListener(RejectionActionListener(this, 0))
        (binding.replace as CustomTextView).setOnClickListener(RejectionActionListener(this, 1))
        (binding.usePhoto as CustomTextView).setOnClickListener(RejectionActionListener(this, 2))
        // Logs a "Screen Viewed" event with the screen name every time onCreate runs.
        val paramsMap = HashMap<String, Any>()
        paramsMap["screen_name"] = "Suggestions"
        EventTracker.getInstance().trackEventWithParams("Screen Viewed", paramsMap)
        // The extra enrollment screen event is sent only when e_2.isProviderApp() is true and the
        // session reports that enrollment is in progress.
        if (e_2.isProviderApp()) {
            if ((SessionState.getInstance() as SessionState).isEnrolling()) {
                val tracker = EventTracker.getInstance()
                EnrollmentManager.getInstance()
                tracker.trackScreenViewed(
                    "sitter.enroll.photoProblem",
                    false
                )
            }
        }
    }

    /**
     * Stores the reason and the path under the same keys that onCreate reads back after
     * recreation.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("Reason", reason)
        outState.putString("ImagePath", imagePath)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
