/*
 * Shows a photo so it can be scaled and rotated before it is handed back. onCreate goes full
 * screen, inflates and checks the required views, and reads the image path from saved state or the
 * launching intent. It then decodes the file, turns the bitmap upright by its EXIF orientation,
 * shows it in the PinchableImageView, and warns when either side is under 320 pixels. onPostResume
 * sets up the rotation seek bar from -180 to 180 and the view's rotation listener.
 * onSaveInstanceState keeps the path so that a recreated activity decodes the same file, and
 * returnImagePath hands a path back with RESULT_OK.
 */
package com.drarivia.common.media.hoopla

import analytics3.EventTracker
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import app.base.BaseActivity
import app.capture.ScalePhotoClickListener
import app.capture.ScalePhotoListener
import app.capture.SeekBarListener
import com.drarivia.common.media.photoselect.NegativeSeekBar
import com.drarivia.common.media.photoselect.PinchableImageView
import com.drarivia.patternlib.CustomTextView
import app.camera.AppUtils
import app.core.FontUtils
import java.io.IOException
import photobinding.ScalePhotoBinding
import app.res.DismissAnimationListener
import app.res.ViewIds
import app.ui.resources.ColorIds
import app.ui.resources.StyleRes
import app.util.compose.ComposeUtils

internal class ScalePhotoActivity : BaseActivity() {
    companion object {
        /**
         * Used as the x and y origin of the area passed to Bitmap.createBitmap, so the whole
         * source bitmap is transformed.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreate and saved under the ImagePath key, the same key used for the incoming intent
     * extra and for the result built by returnImagePath.
     */
    lateinit var mImagePath: String
    lateinit var binding: ScalePhotoBinding

    /**
     * Returns the given image path to the caller and finishes.
     */
    fun returnImagePath(imagePath: String) {
        // The path goes back under the same ImagePath key that this activity reads from its launch
        // intent.
        val returnIntent: Intent = Intent()
        returnIntent.putExtra("ImagePath", imagePath)
        setResult(android.app.Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before any view is
        // inflated.
        setTheme(StyleRes.HooplaTheme)
        super.onCreate(savedInstanceState)


        // requestWindowFeature must run before setContentView, which comes later in this method;
        // called after content is added, the platform throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Inflate the layout and look up every view of the binding
        var layoutId: Int = DismissAnimationListener.activity_scale_photo
        val root: View = layoutInflater.inflate(layoutId, null, false)
        // Reports a missing required view by its resource name instead of its numeric ID.
        fun missingView(viewId: Int) = NullPointerException(
            StringBuilder()
                .append("Missing required view with ID: ")
                .append(root.getResources().getResourceName(viewId))
                .toString()
        )
        // A missing view throws the NullPointerException above. A view of another type throws
        // ClassCastException from the nullable cast.
        val closeCta = ComposeUtils.findViewByIdRecursive(ViewIds.closeCTA, root) as ImageView?
            ?: throw missingView(ViewIds.closeCTA)
        val photoFooterCta = ComposeUtils.findViewByIdRecursive(ViewIds.photoFooterCTA, root) as Button?
            ?: throw missingView(ViewIds.photoFooterCTA)
        val photoHeader = ComposeUtils.findViewByIdRecursive(ViewIds.photoHeader, root) as CustomTextView?
            ?: throw missingView(ViewIds.photoHeader)
        val photoRotator = ComposeUtils.findViewByIdRecursive(ViewIds.photoRotator, root) as NegativeSeekBar?
            ?: throw missingView(ViewIds.photoRotator)
        val photoView = ComposeUtils.findViewByIdRecursive(ViewIds.photoView, root) as PinchableImageView?
            ?: throw missingView(ViewIds.photoView)
        // The root of the layout must be a ScrollView, or this cast throws ClassCastException.
        binding = ScalePhotoBinding(root as ScrollView, closeCta, photoFooterCta, photoHeader, photoRotator, photoView, 5)
        // Set the content view to our view
        setContentView(root)
        // These window changes come after setContentView. The translucent status flag is cleared
        // and the system-bar backgrounds are drawn, so that the status and navigation bar colours
        // set next take effect.
        val w: Window = window;
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(FontUtils.getThemeColor(this, ColorIds.care_white));
        w.setNavigationBarColor(FontUtils.getThemeColor(this, ColorIds.care_white));
        // The light-navigation-bar flag is OR-ed into the current visibility flags, so flags
        // already set are kept. The flag asks for dark navigation icons against the white bar.
        w.getDecorView().setSystemUiVisibility(w.getDecorView().getSystemUiVisibility() or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // Restore the image path from the saved state, else read it from the intent
        mImagePath = if (savedInstanceState == null) {
            // On a first launch the path comes from the intent; a missing extra gives an empty
            // path rather than null.
            intent.getStringExtra("ImagePath") ?: ""
        } else {
            // After recreation the path comes from onSaveInstanceState. Because a non-null default
            // is supplied, getString returns a non-null value and the !! does not throw.
            savedInstanceState.getString("ImagePath", "")!!
        }

        val myDisplay : Display = windowManager.getDefaultDisplay()
        var size : Point = Point()
        myDisplay.getSize(size)

        var ei : ExifInterface?
        var orientation: Int ?=null
        // decodeFile returns null when the file cannot be decoded, and each later use of bitmap
        // checks for null.
        var bitmap = BitmapFactory.decodeFile(mImagePath, BitmapFactory.Options())
        // If reading the EXIF data fails with IOException, orientation stays null. Null is not in
        // the range checked below, so the bitmap is then used as decoded.
        try {
            ei= ExifInterface(mImagePath)
            orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED)
        } catch (e:IOException) {
            e.printStackTrace()
            ei = null
        }

        /* Images can carry an EXIF orientation; rotate or mirror the bitmap to match it. */
        val matrix: Matrix=Matrix()
        // The range covers EXIF values 2 to 8, the seven that need a transform. NORMAL (1) and
        // UNDEFINED (0) skip this block and keep the decoded bitmap.
        if (bitmap != null && orientation in (ExifInterface.ORIENTATION_FLIP_HORIZONTAL)..(ExifInterface.ORIENTATION_ROTATE_270) ) { //check for all other orientation
            when(orientation){
                ExifInterface.ORIENTATION_ROTATE_90 ->{
                    matrix.setRotate(90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 ->{
                    matrix.setRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 ->{
                    // A turn of -90 degrees equals a clockwise turn of 270 degrees.
                    matrix.setRotate(-90f)
                }
                ExifInterface.ORIENTATION_TRANSPOSE ->{
                    matrix.setRotate(90f)
                    // setRotate resets the matrix and postScale applies the mirror after it, so
                    // the transform is a 90 degree turn followed by a left-right flip.
                    matrix.postScale(-1f,1f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE->{
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f,1f)
                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL ->{
                    matrix.setScale(-1f,1f)
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL ->{
                    // A 180 degree turn followed by a horizontal mirror leaves a vertical flip.
                    // For example, a point at the top left ends at the bottom left.
                    matrix.setRotate(180f)
                    matrix.postScale(-1f,1f)
                }
            }

            // createBitmap bakes the matrix into a new bitmap covering the full width and height,
            // with filtering on. For example, a 4000 by 3000 image turned 90 degrees comes out
            // 3000 by 4000.
            val rotatedBitmap: Bitmap =
                Bitmap.createBitmap(bitmap,DEFAULT_VALUE,DEFAULT_VALUE,bitmap.width,bitmap.height,matrix,true)
            // The source is recycled only after the copy exists, and bitmap is then pointed at the
            // copy, so the recycled bitmap is never shown.
            bitmap.recycle()
            bitmap = rotatedBitmap

        }
        (binding.photoView as PinchableImageView).apply {
            // Each of the eight values is 4 dp converted to pixels by display density, for example
            // 8 px at density 2. The values are set on the view's mCornerRadii before updated() is
            // called.
            var c = resources.displayMetrics.density * 4.0F
            val corners: FloatArray =
                floatArrayOf(c, c, c, c, c, c, c, c)
            mCornerRadii = corners
            updated()

        }
        // If the image could not be decoded, the view gets no bitmap and no size warning is shown.
        if(bitmap != null){
            (binding.photoView as PinchableImageView).setImageBitmap(bitmap)
            // Either side under 320 opens the dialog; for example, a 400 by 300 image fails on its
            // height. The image is still shown, and the dialog's dismiss listener is a
            // ScalePhotoListener on this activity.
            if((bitmap.height < 320) || (bitmap.width <320)){
                //check condition for minimum resolution
                AppUtils.showErrorDialog(
                    "Please upload an image with minimum of 320 pixels * 320 pixels",
                    "",
                    this
                ).dismissListener = ScalePhotoListener(this)
            }
        }

        (binding.closeCta as ImageView).setOnClickListener(ScalePhotoClickListener(this, 0))
        (binding.photoFooterCta as Button).setOnClickListener(ScalePhotoClickListener(this, 1))
        // One Screen Viewed event is logged per onCreate, so a recreated activity, such as after a
        // rotation, logs it again.
        val dataMap: HashMap<String, Any> = HashMap<String, Any>()
        dataMap.put("screen_name", "Photo Editor")
        EventTracker.getInstance().trackEventWithParams("Screen Viewed", dataMap)

    }

    /**
     * This runs after every resume, so the seek bar is set back to 0 within -180 to 180 each time
     * the activity returns to the front, and both listeners are replaced.
     */
    override fun onPostResume() {
        super.onPostResume()
        (binding.photoRotator as NegativeSeekBar).apply {
            setMin(-180)
            setMax(180)
            setProgress(0)
            setOnSeekBarChangeListener(
                SeekBarListener(
                    this@ScalePhotoActivity,
                    0
                )
            )

        }

        (binding.photoView as PinchableImageView).setRotationListener(ScalePhotoListener(this))
    }

    /**
     * To save the state of variables on changing the orientation
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the path under the same ImagePath key that onCreate reads back when
        // savedInstanceState is not null.
        outState.putString("ImagePath", mImagePath)
    }

}
