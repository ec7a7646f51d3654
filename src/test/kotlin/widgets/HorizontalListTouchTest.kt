package widgets

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.sdk.careui.views.HorizontalListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The sideways list's touches (HorizontalGestureListener): a tap picks the item under the finger by its adapter
 * position, and a drag moves the list on so the next items show.
 */
@RunWith(HostRunner::class)
class HorizontalListTouchTest {
    @Test fun aTapPicksTheItemAndADragScrolls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = HorizontalListView(activity, null)
        list.adapter = object : ArrayAdapter<String>(activity, 0, listOf("Ann", "Bea", "Cid", "Dot")) {
            override fun getView(position: Int, convertView: android.view.View?, parent: ViewGroup) =
                TextView(context).apply { text = getItem(position); layoutParams = ViewGroup.LayoutParams(100, 50) }
        }
        val picked = mutableListOf<Int>()
        list.setOnItemClickListener { _, _, position, _ -> picked += position }
        activity.setContentView(list, ViewGroup.LayoutParams(250, 50))
        shadowOf(activity.mainLooper).idle()

        fun touch(action: Int, x: Float, time: Long) = list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, 10f, 0))
        val tap = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 150f, tap)
        touch(MotionEvent.ACTION_UP, 150f, tap)
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10L))
        assertEquals(listOf(1), picked)

        val drag = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 200f, drag)
        for (x in listOf(160f, 120f, 80f)) touch(MotionEvent.ACTION_MOVE, x, drag)
        touch(MotionEvent.ACTION_UP, 80f, drag)
        shadowOf(activity.mainLooper).idle()
        assertEquals(1, list.leftAdapterIndex)
        assertEquals("Bea", (list.getChildAt(0) as TextView).text)
    }
}
