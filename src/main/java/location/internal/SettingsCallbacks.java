/*
 * Binder stub under the settings callbacks descriptor that holds a type and an object, for example
 * a task source with type 0 from LocationOperation.
 */
package location.internal;

public final class SettingsCallbacks extends LocationSettingsResultStub
{
    public SettingsCallbacks(Object obj, int type) {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
        this.type = type;
        this.object = obj;
    }

    public final int type;
    public final Object object;
}
