/*
 * A source of one value of any type, returned by `get`.
 */
package provider;

public interface ValueProvider {
    Object get();
}
