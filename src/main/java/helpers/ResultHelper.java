package helpers;

import common.JsonMapHelper;

/**
 * Widens a collapsed selection at offset to one character, moving the handle that is dragged
 * (the start one when forward is true) and keeping the handles crossed or not as they were;
 * at either end of the text the only possible direction is taken. Text whose last index is 0
 * keeps the collapsed range.
 */
public final class ResultHelper {
    private ResultHelper() {
    }

    public static long expandRange(int offset, int lastOffset, boolean forward, boolean crossed) {
        if (lastOffset == 0) {
            return JsonMapHelper.packRange(offset, offset);
        }
        if (offset == 0) {
            return forward ? JsonMapHelper.packRange(1, 0) : JsonMapHelper.packRange(0, 1);
        }
        if (offset == lastOffset) {
            return forward ? JsonMapHelper.packRange(lastOffset - 1, lastOffset) : JsonMapHelper.packRange(lastOffset, lastOffset - 1);
        }
        if (forward) {
            return !crossed ? JsonMapHelper.packRange(offset - 1, offset) : JsonMapHelper.packRange(offset + 1, offset);
        }
        return !crossed ? JsonMapHelper.packRange(offset, offset + 1) : JsonMapHelper.packRange(offset, offset - 1);
    }
}
