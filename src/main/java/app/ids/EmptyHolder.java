/*
 * Stateless Holder shared through one INSTANCE, so callers need not create copies.
 */
package app.ids;

final public class EmptyHolder implements Holder
{
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
