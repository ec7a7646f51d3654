/*
 * Identified with no state whose getId always returns null.
 */
package app.ids;

final public class NullIdentifier implements Identified
{
    @Override
    public final String getId() {
        return null;
    }
}
