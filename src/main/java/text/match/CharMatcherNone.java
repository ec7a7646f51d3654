/*
 * Base for the none matcher; its final toString fixes the label for every subclass.
 */
package text.match;

public abstract class CharMatcherNone extends com.bumptech.glide.e_2 {
    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
