// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which the
// registry here does not serve. Only the members the app's code calls.
package androidx.databinding;

/** A value holder. */
public class ObservableField<T> {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
