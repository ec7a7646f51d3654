/*
 * Identified whose getId returns the id given to the constructor.
 */
package app.ids;

import java.util.Map;

final public class MappedIdentifier implements Identified
{
    public final String id;
    
    public MappedIdentifier(final String id, final Map params) {
        this.id = id;
    }
    
    @Override
    public final String getId() {
        return this.id;
    }
}
