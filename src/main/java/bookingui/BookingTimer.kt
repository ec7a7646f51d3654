package bookingui

import android.os.Handler
import bookingcards.BookingCardModel
import java.util.Timer
import java.util.TimerTask

/**
 * Ticks once a second while cards with a respond-by time are shown: each tick tells onUpdate, on
 * the handler's thread, which card's countdown to redraw ("refresh_time").
 */
class BookingTimer(private val onUpdate: (Int, Any) -> Unit, private val handler: Handler) {
    private var items: List<BookingCardModel> = emptyList()
    var timer = Timer(true)
        private set
    private var running = false

    fun update(items: List<BookingCardModel>) {
        this.items = items
    }

    fun start() {
        if (running) timer.cancel()
        timer = Timer(true)
        running = true
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                handler.post {
                    items.forEachIndexed { index, card -> if (card.etaTime != null) onUpdate(index, "refresh_time") }
                }
            }
        }, 1000L, 1000L)
    }
}
