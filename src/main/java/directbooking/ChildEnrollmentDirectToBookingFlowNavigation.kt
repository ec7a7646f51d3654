package directbooking

/** What the "direct to booking" sign-up is asked to do: go on to the next step or back to the one before. */
enum class ChildEnrollmentDirectToBookingFlowNavigation { NEXT, PREVIOUS }
