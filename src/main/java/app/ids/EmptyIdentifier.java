/*
 * Identified whose getId always returns null; it holds no state.
 */
package app.ids;

final public class EmptyIdentifier implements Identified
{
    @Override
    public final String getId() {
        return null;
    }
}
