/*
 * Runs one Task subclass through AsyncTaskBase and checks where each half ran. Task records its
 * arguments' result, the thread of doInBackground and the thread of onPostExecute, and the test
 * compares these with the main looper's thread before it tries a second execute.
 */
package app.attribute.result

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf

/** The request tasks' base: work off the main thread, the result back on it, and one run per task. */
@RunWith(HostRunner::class)
class AsyncTaskBaseTest {
    private class Task : AsyncTaskBase() {
        var worker: Thread? = null
        var delivered: Any? = null
        var deliveredOn: Thread? = null
        override fun doInBackground(vararg objArr: Any?): Any? {
            worker = Thread.currentThread()
            return "done " + objArr[0]
        }
        override fun onPostExecute(obj: Any?) {
            delivered = obj
            deliveredOn = Thread.currentThread()
        }
    }

    @Test fun resultComesBackOnTheMainThreadAndATaskRunsOnce() {
        val task = Task()
        task.execute("a")
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5000 ms. Each pass idles the main looper so a result posted there gets
        // delivered, then sleeps 10 ms to let the worker run.
        while (task.status != TaskStatus.FINISHED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("done a", task.delivered)
        assertEquals(Looper.getMainLooper().thread, task.deliveredOn)
        assertNotEquals(Looper.getMainLooper().thread, task.worker)
        assertThrows(IllegalStateException::class.java) { task.execute("b") }
    }
}
