package widgets;

/**
 * What a CareTimePicker tells of its time changes; the booking progress dialog's
 * PositionChangedListener is the one set, and the picker reads its dialog through it.
 */
public interface TimeChangeListener {
}
