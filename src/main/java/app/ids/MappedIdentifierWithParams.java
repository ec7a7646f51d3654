/*
 * Identified holding an id and a parameter map; getId returns the id, and the map stays readable
 * through params.
 */
package app.ids;

import java.util.Map;

final public class MappedIdentifierWithParams implements Identified
{
    public final String id;
    public final Map params;
    
    public MappedIdentifierWithParams(final String id, final Map params) {
        this.id = id;
        this.params = params;
    }
    
    @Override
    public final String getId() {
        return this.id;
    }
}
