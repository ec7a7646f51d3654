package androidx.databinding;

/**
 * The binding component the data-binding build step generates (written by hand): the app declares
 * no binding adapters that need an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
