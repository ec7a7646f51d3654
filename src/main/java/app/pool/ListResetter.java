/*
 * Resets a pooled object by clearing it as a List, so any other type fails with a
 * ClassCastException.
 */
package app.pool;

import java.util.List;

public final class ListResetter implements Resetter {

    /**
     * {@inheritDoc}
     */
    @Override
    public final void reset(Object target) {
        ((List<?>) target).clear();
    }

}
