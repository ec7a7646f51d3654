/*
 * Immutable record of a type, its key type and the Decoder used for them.
 */
package app.registry;

import codec.Decoder;

final public class TypeBinding
{
    public final Class type;
    public final Class keyType;
    public final Decoder decoder;
    
    public TypeBinding(final Class type, final Class keyType, final Decoder decoder) {
        this.type = type;
        this.keyType = keyType;
        this.decoder = decoder;
    }
}
