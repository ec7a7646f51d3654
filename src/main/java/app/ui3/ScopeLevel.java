/*
 * Four scope levels, each carrying a fixed integer code from 0 to 3 in declaration order.
 */
package app.ui3;

public enum ScopeLevel {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    ScopeLevel(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
