package un

import pn.BookingRequestPresenter

/** What the booking request confirmation is built with. */
class BookingComponent(val dependencies: Dependencies) {
    class Dependencies(val screenName: String)

    fun createPresenter(): BookingRequestPresenter = BookingRequestPresenter(dependencies.screenName)
}
