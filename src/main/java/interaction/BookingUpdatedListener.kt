package interaction

import com.drarivia.sdk.caremodules.OtherVerticalsJobsType

/** Look at the jobs of another vertical (the type the user picked on the other-verticals module). */
class BookingUpdatedListener(val type: OtherVerticalsJobsType) : InteractionData
