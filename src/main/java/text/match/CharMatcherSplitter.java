/*
 * Concrete split iterator that adds a config holder; the base class's computeNext casts itself to
 * this type and reads config.value as its matcher.
 */
package text.match;

import com.bumptech.glide.manager.r_2;

import widgets.TypedHolder;

public final class CharMatcherSplitter extends AbstractSplitIterator {
    public final TypedHolder config;

    public CharMatcherSplitter(TypedHolder config, r_2 splitter, CharSequence toSplit) {
        super(splitter, toSplit);
        this.config = config;
    }
}
