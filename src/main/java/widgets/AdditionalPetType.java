/*
 * Scroll states of a list; the gesture listener sets TOUCH_SCROLL while scrolling.
 */
package widgets;

public enum AdditionalPetType {
    SCROLL_STATE_IDLE ,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING;
}
