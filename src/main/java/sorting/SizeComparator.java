package sorting;

import android.util.Size;

import java.util.Comparator;

/**
 * Comparator picked by kind; kind 5 orders camera sizes by area, the measure the video fragment
 * uses to pick its smallest big-enough or largest preview size.
 */
public final class SizeComparator implements Comparator<Object> {
    public final int kind;

    public SizeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        Size lhs = (Size) first;
        Size rhs = (Size) second;
        // Products are taken as long so large sizes do not overflow.
        return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }
}
