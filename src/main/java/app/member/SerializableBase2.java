/*
 * Empty abstract Serializable base, with a no-argument constructor for subclasses.
 */
package app.member;

import java.io.Serializable;

public abstract class SerializableBase2 implements Serializable {
    public SerializableBase2() {
    }
}
