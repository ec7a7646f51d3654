/*
 * Immutable pairing of a Class with the Factory registered for it.
 */
package app.registry;

import codec.Factory;

final public class ClassBinding
{
    public final Class type;
    public final Factory factory;
    
    public ClassBinding(final Class type, final Factory factory) {
        this.type = type;
        this.factory = factory;
    }
}
