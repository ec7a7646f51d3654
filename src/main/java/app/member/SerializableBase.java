package app.member;

import java.io.Serializable;

/**
 * Common Serializable base for member model classes.
 */
public abstract class SerializableBase implements Serializable {
}
