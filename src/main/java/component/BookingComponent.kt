package component

import android.content.Context
import app.attribute.result.RequestQueue
import app.resources.CareBaseApplication
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** What the Hoopla booking preview is built with: the app's request queue, its IO scheduler and the application (the database's module). */
class BookingComponent private constructor(val appComponent: AppComponent) {
    class AppComponent(val appModule: Context) {
        private val queue = RequestQueue()

        fun api(): RequestQueue = queue

        fun ioScheduler(): Scheduler = Schedulers.io()
    }

    /** The classic booking confirmation: its view model factory, over the booking repository. */
    fun inject(activity: com.drarivia.scheduling.bookingCreate.ConfirmBookingDetailsActivity) {
        activity.confirmBookingViewModelFactory = app.common.scheduling.booking.ConfirmBookingViewModelFactory(
            bookingpreview.BookingRepository(appComponent.ioScheduler(), appComponent.api(),
                database.AppDatabaseFactory.provideDatabase(appComponent.appModule)))
    }

    companion object {
        fun create(): BookingComponent = BookingComponent(AppComponent(CareBaseApplication.application))
    }
}
