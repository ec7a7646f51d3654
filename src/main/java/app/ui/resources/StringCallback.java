/*
 * Abstract callback that receives one string; subclasses define what accept does with it.
 */
package app.ui.resources;

public abstract class StringCallback {
    public abstract void accept(String str);
}
