/*
 * Tests GridSpacingDecoration on a real four-column RecyclerView laid out at 400 by 400, reading
 * the offsets it gives each item's view. PageIndicator is tested on a hand-built view that holds
 * the two ids it looks up. The indicator cases cover a normal page, zero pages and a view that was
 * never set.
 */
package app.media

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.capture.PageIndicator
import app.media.photo.CameraRollViewHolder
import app.media.photo.GridSpacingDecoration
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import android.graphics.Rect

/** The camera roll's four-column grid spacing and the media pager's "n of total" indicator. */
@RunWith(HostRunner::class)
class CameraRollAndPagerTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun grid(items: Int): RecyclerView = RecyclerView(context).apply {
        layoutManager = GridLayoutManager(context, 4)
        adapter = object : RecyclerView.Adapter<CameraRollViewHolder>() {
            // The holders wrap plain 10 by 10 TextViews with nothing bound, since the decoration
            // depends only on position.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CameraRollViewHolder(TextView(context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) })
            override fun onBindViewHolder(holder: CameraRollViewHolder, position: Int) {}
            override fun getItemCount() = items
        }
        // Measuring and laying out make the list create its holders; eight 10-pixel rows of four
        // fit well inside 400, so findViewHolderForAdapterPosition is non-null for every position
        // used.
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 400)
    }

    private fun offsets(list: RecyclerView, position: Int): Rect = Rect().also {
        // The decoration writes its offsets into the new Rect, which is read as left, top, right,
        // bottom.
        GridSpacingDecoration().getItemOffsets(it, list.findViewHolderForAdapterPosition(position)!!.itemView, list, RecyclerView.State())
    }

    @Test fun gapIsSplitAcrossColumnsAndOnlyLaterRowsGetATopGap() {
        val list = grid(8)
        // In row 0 the right offset falls from 2 to 0 across columns 0 to 3 while the left rises
        // from 0 to 1, and no item gets a top offset; position 5 sits in row 1, column 1, so it
        // keeps column 1's sides and gains a top gap of 2.
        assertEquals(Rect(0, 0, 2, 0), offsets(list, 0))
        assertEquals(Rect(0, 0, 1, 0), offsets(list, 1))
        assertEquals(Rect(1, 0, 1, 0), offsets(list, 2))
        assertEquals(Rect(1, 0, 0, 0), offsets(list, 3))
        assertEquals(Rect(0, 2, 1, 0), offsets(list, 5))
    }

    private fun indicatorView(): FrameLayout = FrameLayout(context).apply {
        // The container and the text view carry the two ids the indicator finds: one whose
        // visibility it sets and one whose text it writes.
        addView(LinearLayout(context).apply { id = ViewIds.text_indicator_view })
        addView(TextView(context).apply { id = ViewIds.text_view_page_indicator })
    }

    @Test fun selectingAPageShowsItsNumberOfTheTotal() {
        val indicator = PageIndicator().apply { view = indicatorView(); pageCount = 5 }
        // The index is zero-based, so index 2 of 5 pages is shown as 3 of 5.
        indicator.onPageSelected(2)
        assertEquals("3 of 5", indicator.view.findViewById<TextView>(ViewIds.text_view_page_indicator).text.toString())
    }

    @Test fun withNoPagesTheIndicatorIsHidden() {
        val indicator = PageIndicator().apply { view = indicatorView(); pageCount = 0 }
        // With a page count of 0, the container is made invisible and the text is left empty.
        indicator.onPageSelected(0)
        assertEquals(View.INVISIBLE, indicator.view.findViewById<View>(ViewIds.text_indicator_view).visibility)
        assertEquals("", indicator.view.findViewById<TextView>(ViewIds.text_view_page_indicator).text.toString())
    }

    @Test(expected = IllegalStateException::class)
    fun anIndicatorWithoutItsViewFails() {
        // The test passes only if onPageSelected throws IllegalStateException when view was never
        // assigned.
        PageIndicator().apply { pageCount = 3 }.onPageSelected(0)
    }
}
