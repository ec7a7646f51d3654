package availability;

/** The scroll owner a day column hands a dragged slot to, so that the calendar scrolls along with it. */
public interface ScrollListener {
}
