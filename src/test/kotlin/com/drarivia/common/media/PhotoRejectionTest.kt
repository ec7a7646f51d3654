package com.drarivia.common.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.R
import app.vision.ImageFeatures
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.media.photoselect.ImageCropAndRotateActivity
import com.drarivia.common.media.photoselect.PhotoRejectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import java.io.File

/**
 * A photo the face check found no face in: the rejection screen says why, and keeping the photo opens the crop
 * screen on it, whose use photo hands the cropped image back through the rejection screen.
 */
@RunWith(HostRunner::class)
class PhotoRejectionTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test fun aPhotoWithoutAFaceIsExplainedAndCanStillBeCroppedAndUsed() {
        val photo = File(context.cacheDir, "no-face.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val intent = Intent(context, PhotoRejectionActivity::class.java)
            .putExtra("ImagePath", photo.absolutePath)
            .putExtra("Reason", ImageFeatures(false, false, FloatArray(0)))
        val rejection = Robolectric.buildActivity(PhotoRejectionActivity::class.java, intent).setup().get()
        assertEquals(
            "Hey it looks like you’re not in this photo. That could cause it to be rejected by our customer care team",
            rejection.findViewById<TextView>(R.id.reason_text).text.toString()
        )

        rejection.findViewById<View>(R.id.use_photo).performClick()
        val cropIntent = shadowOf(rejection).nextStartedActivityForResult
        assertEquals(ImageCropAndRotateActivity::class.java.name, cropIntent.intent.component!!.className)
        assertEquals(photo.absolutePath, cropIntent.intent.getStringExtra("ImagePath"))

        val crop = Robolectric.buildActivity(ImageCropAndRotateActivity::class.java, cropIntent.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Not a retake: back shows, retake doesn't.
        assertEquals(View.GONE, crop.findViewById<View>(R.id.retake).visibility)
        crop.findViewById<View>(R.id.use_photo).performClick()
        assertTrue(crop.isFinishing)
        val cropped = shadowOf(crop).resultIntent
        assertEquals("newImage.jpg", File(cropped.getStringExtra("ImagePath")!!).name)

        assertFalse(rejection.isFinishing)
        shadowOf(rejection).receiveResult(cropIntent.intent, Activity.RESULT_OK, cropped)
        assertTrue(rejection.isFinishing)
        assertEquals(cropped.getStringExtra("ImagePath"), shadowOf(rejection).resultIntent.getStringExtra("ImagePath"))
    }

    /** A picked photo that can't be read (here, removed since it was listed) closes the crop screen without a result. */
    @Test fun aPhotoThatCannotBeReadClosesTheCropScreenWithoutAResult() {
        ShadowBitmapFactory.setAllowInvalidImageData(false) // as a device's decoder, no bitmap for a file that isn't there
        val intent = Intent(context, ImageCropAndRotateActivity::class.java)
            .putExtra("ImagePath", File(context.cacheDir, "removed.jpg").absolutePath)
            .putExtra("ShowRetakePhoto", false)
        val crop = Robolectric.buildActivity(ImageCropAndRotateActivity::class.java, intent).setup().get()
        assertTrue(crop.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).resultCode)
    }
}
