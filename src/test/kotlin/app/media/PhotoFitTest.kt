package app.media

import android.graphics.Point
import app.media.photo.Polygon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** The photo editor's fit check: a view corner outside the image outline is brought back onto its nearest edge. */
@RunWith(HostRunner::class)
class PhotoFitTest {
    private val image = arrayListOf(Point(0, 0), Point(10, 0), Point(10, 10), Point(0, 10))

    @Test fun aCornerInsideTheImageNeedsNoShift() {
        assertNull(Polygon.findCrossingEdge(Point(5, 5), image))
    }

    @Test fun aCornerRightOfTheImageIsProjectedOntoItsRightEdge() {
        val edge = Polygon.findCrossingEdge(Point(15, 5), image)!!
        assertEquals(Point(10, 0), edge.start)
        assertEquals(Point(10, 10), edge.end)
        assertEquals(Point(10, 5), edge.intersectWithAxis(Point(15, 5), 1))
    }
}
