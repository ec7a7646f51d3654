package app.core.base.ui.dialog;

/**
 * Hears the time picked in a time picker and the picker's dismissal.
 */
public interface TimePickerListener {
    void onTimeSet(int hour, int minute);

    void onDismiss();
}
