/*
 * Stateless Holder shared through the single INSTANCE field.
 */
package app.ids;

final public class NoneHolder implements Holder
{
    public static final NoneHolder INSTANCE = new NoneHolder();
}
