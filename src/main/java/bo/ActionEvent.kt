package bo

/** A tap on one of the booking details' actions, as ProviderBookingDetailsViewModel.handleEvent tracks it. */
sealed interface ActionEvent

/** The booking details' main action. */
object PrimaryActionEvent : ActionEvent

/** The booking details' second action. */
object SecondaryActionEvent : ActionEvent

/** The booking details' screen before its booking is shown. */
object InitialScreenState

/** The booking details' error state before any error. */
object InitialErrorState
