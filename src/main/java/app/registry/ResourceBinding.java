/*
 * Immutable pairing of a Class with the Encoder used for it.
 */
package app.registry;

import codec.Encoder;

final public class ResourceBinding
{
    public final Class type;
    public final Encoder encoder;
    
    public ResourceBinding(final Class type, final Encoder encoder) {
        this.type = type;
        this.encoder = encoder;
    }
}
