package app.pool;

import java.util.ArrayList;

/**
 * A factory for a list.
 */
public final class ListFactory implements ObjectFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object create() {
        // Each call returns a fresh, empty, mutable list.
        return new ArrayList<Object>();
    }

}
