package com.drarivia.common.media

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import com.drarivia.common.media.photoselect.PinchableImageView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.media.hoopla.ScalePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The photo editor (ScalePhotoActivity): a photo under 320 by 320 pixels gets the app's own message; a larger one is pinched to zoom (its use photo: CameraRollPickTest). */
@RunWith(HostRunner::class)
class ScalePhotoTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun photo(size: Int): String {
        val file = File(context.cacheDir, "photo-$size.jpg")
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    private fun open(path: String): ScalePhotoActivity {
        val intent = Intent(context, ScalePhotoActivity::class.java).putExtra("ImagePath", path)
        return Robolectric.buildActivity(ScalePhotoActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test fun aSmallPhotoIsRefusedWithTheAppsMessage() {
        val screen = open(photo(200))
        val alert = screen.supportFragmentManager.findFragmentByTag("caredialog") as DialogFragment
        // The popover shows its title with each word capitalised.
        assertTrue(visibleTexts(alert.dialog!!.window!!.decorView).contains("Please Upload An Image With Minimum Of 320 Pixels * 320 Pixels"))
    }

    /** Fingers at xs on one line across the photo, in one event of the gesture. */
    private fun touch(action: Int, vararg xs: Float): MotionEvent {
        val ids = xs.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val at = xs.map { x -> MotionEvent.PointerCoords().apply { this.x = x; y = 200f; pressure = 1f; size = 1f } }
        return MotionEvent.obtain(0L, 0L, action, xs.size, ids.toTypedArray(), at.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    private fun scaleOf(view: ImageView) = FloatArray(9).also { view.imageMatrix.getValues(it) }
        .let { Math.hypot(it[Matrix.MSCALE_X].toDouble(), it[Matrix.MSKEW_Y].toDouble()) }

    @Test fun pinchingOutZoomsThePhotoUpToItsLimit() {
        val photo = open(photo(800)).findViewById<PinchableImageView>(R.id.photoView)
        val fitted = scaleOf(photo)
        assertTrue(fitted > 0)
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100f))
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 200f))
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75f, 225f))
        assertEquals(fitted * 1.5, scaleOf(photo), 0.001)
        // Twice as far again would take an 800-pixel photo past 800/320 of its fitted scale: the step is not taken.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0f, 300f))
        assertEquals(fitted * 1.5, scaleOf(photo), 0.001)
    }
}
