/*
 * Contract for objects that expose a string id, which may be null.
 */
package app.ids;

public interface Identified extends IdentifiedBase
{
    String getId();
}
