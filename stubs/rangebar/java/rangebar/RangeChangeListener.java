package rangebar;

import com.custom.rangebarlib.RangeBar;

/**
 * Stand-in (the range bar library is served by no registry): told the labels at the two thumbs
 * whenever a thumb comes to rest on another tick.
 */
public interface RangeChangeListener {
    void onRangeChanged(RangeBar rangeBar, String leftPinValue, String rightPinValue);
}
