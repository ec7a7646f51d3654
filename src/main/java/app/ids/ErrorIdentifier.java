/*
 * Identified carrying a caught error in error; getId always returns null.
 */
package app.ids;

final public class ErrorIdentifier implements Identified
{
    public final Throwable error;
    
    public ErrorIdentifier(final Exception error) {
        this.error = error;
    }
    
    @Override
    public final String getId() {
        return null;
    }
}
