package app.ui.slider;

/**
 * Shared step of the generated hashCode methods: adds a field's hash to the running value and
 * multiplies by the factor for the next field.
 */
public final class PreferencesHelper {

    private PreferencesHelper() {
    }

    public static int hashStep(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
