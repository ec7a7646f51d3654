/*
 * Identified that wraps one string; getId returns it exactly as given, null included.
 */
package app.ids;

final public class StringIdentifier implements Identified
{
    public final String id;
    
    public StringIdentifier(final String id) {
        this.id = id;
    }
    
    @Override
    public final String getId() {
        return this.id;
    }
}
