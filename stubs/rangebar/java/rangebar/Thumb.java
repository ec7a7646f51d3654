package rangebar;

/**
 * Stand-in (the range bar library is served by no registry): one thumb of a range bar, at x
 * pixels from the bar's left edge, pressed while it is being dragged.
 */
public class Thumb {
    public float x;
    public boolean pressed;
}
