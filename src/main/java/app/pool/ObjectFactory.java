package app.pool;

/**
 * Produce new instances of a specific class
 */
public interface ObjectFactory {

    /**
     * Return the new instance
     */
    Object create();

}
