package pn

/** The booking request confirmation's presenter, named by its screen. */
class BookingRequestPresenter(val screenName: String)
