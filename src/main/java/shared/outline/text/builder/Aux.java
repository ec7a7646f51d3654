package shared.outline.text.builder;

/** Small text-building helpers. */
public final class Aux {
    private Aux() {
    }

    /** A builder that starts with the one character given (a rate's "$"). */
    public static StringBuilder stringBuilderOfChar(char c) {
        return new StringBuilder().append(c);
    }
}
