package booking;

/**
 * CaregiverBookingStatus's companion, made once when the enum class loads.
 */
public final class CaregiverBookingStatusCompanion {
}
