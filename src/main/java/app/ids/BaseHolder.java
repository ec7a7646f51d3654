/*
 * Abstract base for Holder implementations that adds no members of its own.
 */
package app.ids;

public abstract class BaseHolder implements Holder
{
}
