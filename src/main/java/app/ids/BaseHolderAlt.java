/*
 * Second abstract Holder base; like BaseHolder, it declares no members.
 */
package app.ids;

public abstract class BaseHolderAlt implements Holder
{
}
