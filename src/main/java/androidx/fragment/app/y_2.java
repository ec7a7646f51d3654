package androidx.fragment.app;

/**
 * The app's merged exception class (it only kept the library's package); its kind says what
 * failed. Kind 10: a `when` over an enum met a value it has no branch for.
 */
public class y_2 extends RuntimeException {
    public final int kind;

    public y_2(int kind) {
        super(kind == 10 ? "No branch of the when matched the value" : null);
        this.kind = kind;
    }

    public y_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    public y_2(Throwable cause, int kind) {
        super(cause);
        this.kind = kind;
    }
}
