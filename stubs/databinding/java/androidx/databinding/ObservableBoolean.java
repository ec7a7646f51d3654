// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which the
// registry here does not serve. Only the members the app's code calls.
package androidx.databinding;

/** A boolean value holder. */
public class ObservableBoolean {

    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
