package rangebar;

/**
 * Stand-in (the range bar library is served by no registry): the bar's evenly spaced ticks
 * between left and right (pixels); a thumb belongs to the tick nearest to it.
 */
public class TickBar {
    public float left;
    public float right;
    public int count;

    public float tickX(int index) {
        return count <= 1 ? left : left + index * (right - left) / (count - 1);
    }

    public int getTickIndex(Thumb thumb) {
        if (count <= 1) {
            return 0;
        }
        int index = Math.round((thumb.x - left) / ((right - left) / (count - 1)));
        return Math.max(0, Math.min(count - 1, index));
    }
}
