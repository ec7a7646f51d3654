package calendar;

/**
 * Listener of a TwoInputView: told which of its two inputs was chosen, with the value it shows.
 */
public interface TwoInputListener {
    void onFirstInputClick(String currentValue);

    void onSecondInputClick(String currentValue);
}
