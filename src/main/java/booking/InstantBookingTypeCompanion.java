package booking;

/**
 * InstantBookingType's companion, made once when the enum class loads.
 */
public final class InstantBookingTypeCompanion {
}
