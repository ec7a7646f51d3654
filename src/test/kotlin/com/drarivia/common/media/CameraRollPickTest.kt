/*
 * Drives the roll-to-editor photo flow from start to end under Robolectric. A fake media store
 * provider serves one real JPEG path, and the roll activity lists it in its grid. A tap on it
 * starts the scale editor for a result, and the test feeds the editor's output back into the roll
 * by hand. The companion list in Photos is state shared by the test and the provider, so it must
 * be filled before the roll queries the provider. Each activity is built on its own, so results
 * pass between them only through the shadows' recorded intents and receiveResult.
 */
package com.drarivia.common.media

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.res.PermissionChecks
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.common.media.hoopla.ScalePhotoActivity
import com.drarivia.common.media.photoselect.CameraRollActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Adding a photo from the roll: the device's photos fill the grid, a tapped one opens the photo editor, and the edited photo goes back to the caller. */
@RunWith(HostRunner::class)
class CameraRollPickTest {
    /** The device's media store, holding the photos a test puts in it. */
    class Photos : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, projection, selection and sort, and answers one row per stored path,
         * each in the "Camera" bucket; an empty list gives an empty cursor.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_data", "bucket_display_name")).apply { paths.forEach { addRow(arrayOf(it, "Camera")) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object { val paths = ArrayList<String>() }
    }

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend.
     */
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun aPhotoPickedFromTheRollIsEditedAndHandedBack() {
        signIn(server, "roll@example.com", "SITTER")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val photo = File(context.cacheDir, "roll.jpg")
        // A real 400x400 JPEG is written so that the roll and the editor have an actual file to
        // read.
        photo.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Photos.paths.apply { clear(); add(photo.absolutePath) }
        // Registering under the media store authority routes the roll's media store queries to
        // Photos.
        Robolectric.buildContentProvider(Photos::class.java).create(MediaStore.AUTHORITY)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(PermissionChecks.mediaPermission)

        // Without the face check (doNotRunML), a tapped photo goes straight to the editor.
        val intent = Intent(context, CameraRollActivity::class.java).putExtra("doNotRunML", true)
        val roll = Robolectric.buildActivity(CameraRollActivity::class.java, intent).setup().get()
        val grid = roll.findViewById<RecyclerView>(R.id.image_grid_view)
        // RecyclerView makes child views only during layout, so the grid is given a fixed 800x1200
        // size before its children are counted.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 800, 1200)
        // Runs the work the roll posted to the main thread, such as loading its photo list.
        shadowOf(Looper.getMainLooper()).idle()
        // One child, matching the single path put in Photos.
        assertEquals(1, grid.childCount)
        grid.getChildAt(0).performClick()

        val editor = shadowOf(roll).nextStartedActivityForResult
        assertEquals(ScalePhotoActivity::class.java.name, editor.intent.component!!.className)
        assertEquals(photo.absolutePath, editor.intent.getStringExtra("ImagePath"))

        // The editor opens on the photo; a caregiver's use photo hands the saved image back without the face check.
        val scale = Robolectric.buildActivity(ScalePhotoActivity::class.java, editor.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        scale.findViewById<View>(R.id.photoFooterCTA).performClick()
        assertTrue(scale.isFinishing)
        val edited = shadowOf(scale).resultIntent
        val saved = File(edited.getStringExtra("ImagePath")!!)
        assertEquals("newImage.jpg", saved.name)
        assertTrue(saved.length() > 0)
        // Passes the editor's result code and intent to the roll, which should finish and forward
        // the saved path unchanged.
        shadowOf(roll).receiveResult(editor.intent, shadowOf(scale).resultCode, edited)
        assertTrue(roll.isFinishing)
        assertEquals(saved.path, shadowOf(roll).resultIntent.getStringExtra("ImagePath"))
    }
}
