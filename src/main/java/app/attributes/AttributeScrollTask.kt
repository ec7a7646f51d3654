package app.attributes

import android.animation.ObjectAnimator
import android.database.sqlite.SQLiteDatabaseLockedException
import android.net.ConnectivityManager
import android.os.SystemClock
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * Runnable shared by two unrelated jobs; variant picks the job and fixes how owner, partner,
 * number and payload are cast in run().
 */
class AttributeScrollTask : Runnable {
    private val variant: Int
    private val owner: Any
    private val number: Int
    private val partner: Any
    private val payload: Any

    /**
     * Variant 0: grow the layout to at least minHeight, then scroll the ScrollView to the text
     * input.
     */
    constructor(layout: ConstraintLayout, minHeight: Int, scrollView: ScrollView, careTextInput: CareTextInput) {
        this.variant = 0
        this.owner = layout
        this.number = minHeight
        this.partner = scrollView
        this.payload = careTextInput
    }

    /**
     * Variant 1: upload attempt; number is the current attempt count and callback always runs when
     * the attempt ends.
     */
    constructor(uploader: cc.i_2, transportContext: vb.j_2, attempt: Int, callback: Runnable) {
        this.variant = 1
        this.owner = uploader
        this.partner = transportContext
        this.number = attempt
        this.payload = callback
    }

    override fun run() {
        when (this.variant) {
            0 -> {
                val layout = owner as ConstraintLayout
                val scrollView = partner as ScrollView
                val careTextInput = payload as CareTextInput
                // Only grows the layout when it is no taller than number; a taller layout keeps
                // its height.
                if (layout.measuredHeight <= number) {
                    val layoutParams = layout.layoutParams
                    layoutParams.height = number
                    layout.layoutParams = layoutParams
                    // Posted so the follow-up runs after the new height has been laid out.
                    layout.post(g.j0(scrollView, 16, careTextInput))
                }
                // Runs in both cases, so the scroll to the input happens even when no resize was
                // needed.
                ObjectAnimator.ofInt(scrollView, "scrollY", careTextInput.y.toInt()).setDuration(250L).start()
            }
            else -> {
                val uploader = owner as cc.i_2
                // Cast target differs from the vb.j_2 type the constructor accepts, so a context
                // of any other type fails here with ClassCastException.
                val transportContext = partner as vb.s_2
                val runnable = payload as Runnable
                val scheduler = uploader.d
                val guard = uploader.f
                try {
                    (guard as dc.l_2).g(ag.c_2(uploader.c, 22))

                    val activeNetworkInfo =
                        (uploader.a.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    // With no connected network the upload is skipped and the next attempt (number
                    // + 1) is scheduled inside a database transaction.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        val store = guard as dc.l_2
                        val database = store.a()
                        val onTimeout = io.sentry.util.a_2(18)
                        val clock = store.B as fc.c_2
                        val start = clock.a()
                        // Retry opening the transaction while the database is locked, until the timeout passes
                        while (true) {
                            try {
                                database.beginTransaction()
                            } catch (e: SQLiteDatabaseLockedException) {
                                // Busy-waits in 50 ms steps until store.C.c has passed since
                                // start; once past that, the lock error is handed to onTimeout.
                                if (clock.a() < store.C.c + start) {
                                    SystemClock.sleep(50L)
                                    continue
                                }
                                onTimeout.apply(e)
                            }
                            try {
                                (scheduler as cc.c_2).a(transportContext, number + 1, false)
                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                            }
                            // Returns without uploading; the outer finally still runs the
                            // callback.
                            return
                        }
                    }
                    // Connected: upload using the current attempt number.
                    uploader.a(transportContext, number)
                } catch (e: ec.a_2) {
                    (scheduler as cc.c_2).a(transportContext, number + 1, false)
                } finally {
                    // Runs on success, on ec.a_2 and on the offline early return.
                    runnable.run()
                }
            }
        }
    }
}
