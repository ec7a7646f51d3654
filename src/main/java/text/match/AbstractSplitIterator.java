/*
 * Lazily splits a character sequence into string parts, computing one part at a time as hasNext or
 * next is called. computeNext and extractNext share state, offset and next: computeNext finds and
 * caches a part and marks it ready, and extractNext hands it out and resets the state to not
 * computed. Because of this, repeated hasNext calls do not advance. Parts run up to the next
 * separator chosen by the subclass's matcher, empty parts can be dropped, and a limit lets the
 * final part absorb the rest of the input.
 */
package text.match;

import com.bumptech.glide.manager.r_2;

import app.camera.AppUtils;
import app.ui.slider.PreferencesHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the parts of a character sequence, split at the characters its matcher accepts.
 */
public abstract class AbstractSplitIterator implements Iterator {
    /**
     * Read from the splitter's A field; when true, parts with no characters are skipped instead of
     * returned.
     */
    public final boolean omitEmptyStrings;
    public final CharSequence input;
    /**
     * Counts down once per returned part from Integer.MAX_VALUE; once it reaches 1, the next part
     * takes everything left.
     */
    public int limit;
    /**
     * Index where scanning resumes; -1 means the input is exhausted and the next computation ends
     * the iteration.
     */
    public int offset = 0;
    public String next;
    // 1: next part ready, 2: not yet computed, 3: done, 4: computing or failed
    public int state = 2;

    public AbstractSplitIterator(r_2 splitter,
                                 CharSequence toSplit) {
        Object trimmer = splitter.B;
        omitEmptyStrings = splitter.A;
        limit = Integer.MAX_VALUE;
        input = toSplit;
    }

    public final boolean computeNext() {
        int current = state;
        // State 4 means a computation is in progress or an earlier one threw, so the iterator
        // refuses to continue.
        if (current == 4) {
            throw new IllegalStateException();
        }
        int stateIndex = current - 1;
        String part = null;
        if (current == 0) {
            throw null;
        }
        // A ready part (state 1) returns true without work and a finished iterator (state 3)
        // returns false; only state 2 computes.
        if (stateIndex != 0) {
            if (stateIndex != 2) {
                // Set before scanning so that an exception during the scan leaves the iterator
                // unusable rather than half-advanced.
                state = 4;

                // nextStart is where the next part begins
                int nextStart = offset;
                while (true) {
                    int end = offset;
                    // An offset of -1 ends the loop and sets state 3, so this call reports no more
                    // parts.
                    if (end != -1) {
                        // The scan treats this object as a CharMatcherSplitter and uses its config
                        // value as the matcher: a character for which D0 returns true is a
                        // separator.
                        CharMatcherSplitter splitter = (CharMatcherSplitter) this;
                        com.bumptech.glide.e_2 matcher = (com.bumptech.glide.e_2) splitter.config.value;
                        CharSequence sequence = splitter.input;
                        int length = sequence.length();
                        // The offset lies between 0 and the length here, because it is only ever
                        // 0, one past a found separator, or -1, which is handled above.
                        if (end >= 0 && end <= length) {
                            // Find the next separator at or after the offset
                            while (true) {
                                if (end >= length) {
                                    end = -1;
                                    break;
                                }
                                if (matcher.D0(sequence.charAt(end))) {
                                    break;
                                }
                                end++;
                            }
                            CharSequence toSplit = input;
                            int newOffset;
                            // With no separator left, the part runs to the end and offset -1 makes
                            // the next call finish. An empty input thus yields one empty part
                            // unless empty parts are omitted.
                            if (end == -1) {
                                end = toSplit.length();
                                offset = -1;
                                newOffset = -1;
                            } else {
                                // The separator is excluded from both neighbouring parts. For
                                // "a,b" split on ',': the first call stops at 1, sets offset 2 and
                                // returns "a". The second finds no separator, uses end 3 and
                                // returns "b", and the third sees -1 and ends.
                                newOffset = end + 1;
                                offset = newOffset;
                            }

                            // An empty match at the start: step past it instead of returning an empty part
                            if (newOffset == nextStart) {
                                newOffset++;
                                offset = newOffset;
                                if (newOffset > toSplit.length()) {
                                    offset = -1;
                                }
                                continue;
                            }

                            if (nextStart < end) {
                                toSplit.charAt(nextStart);
                            }
                            if (nextStart < end) {
                                toSplit.charAt(end - 1);
                            }

                            // Empty parts come from adjacent or trailing separators: "a,,b" gives
                            // "a", "", "b", or just "a", "b" when omitting. Scanning then resumes
                            // at the already updated offset.
                            if (omitEmptyStrings && nextStart == end) {
                                nextStart = offset;
                                continue;
                            }

                            int remaining = limit;
                            if (remaining == 1) {
                                // Last allowed part takes the rest of the input
                                end = toSplit.length();
                                offset = -1;
                                if (end > nextStart) {
                                    toSplit.charAt(end - 1);
                                }
                            } else {
                                // Otherwise one fewer part remains before the rest-of-input rule
                                // applies.
                                limit = remaining - 1;
                            }

                            // The part is turned into a String, so next holds a String whatever
                            // CharSequence type the input is.
                            part = toSplit.subSequence(nextStart, end).toString();
                            break;
                        }
                        String message;
                        if (end >= 0) {
                            if (length < 0) {
                                String sizeMessage = PreferencesHelper.concat("negative size: ", length);
                                throw new IllegalArgumentException(sizeMessage);
                            }
                            message = AppUtils.format("%s (%s) must not be greater than size (%s)", "index", end, length);
                        } else {
                            message = AppUtils.format("%s (%s) must not be negative", "index", end);
                        }
                        throw new IndexOutOfBoundsException(message);
                    }
                    state = 3;
                    break;
                }
                next = part;
                // State 3 is set only when the input was exhausted; otherwise the found part is
                // marked ready for extractNext.
                if (state != 3) {
                    state = 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final Object extractNext() {
        // A false result means no part remains, so next throws NoSuchElementException as the
        // Iterator contract requires.
        if (!computeNext()) throw new NoSuchElementException();
        // Resetting to 2 and clearing next makes the following hasNext compute a fresh part
        // instead of returning this one again.
        state = 2;
        String result = next;
        next = null;
        return result;
    }

    public final void unsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        // Several hasNext calls in a row compute at most one part, because a ready part
        // short-circuits computeNext.
        return computeNext();
    }

    @Override
    public final Object next() {
        return extractNext();
    }

    @Override
    public final void remove() {
        // Removal is not supported, and unsupported throws UnsupportedOperationException.
        unsupported();
        throw null;
    }
}
