package bookingcards

/** The booking cards' remote flag: whether bookings show in the job module; off unless set. */
object FeatureFlags {
    @JvmStatic
    var jobModule = false

    @JvmStatic
    fun isJobModule() = jobModule
}
