package care.model;

import java.io.Serializable;

/**
 * This is the base class for data classes.
 */
public abstract class BaseRecord implements Serializable {
}
