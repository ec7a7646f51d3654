package app.attribute.result;

/**
 * POJO for an API error response details.
 */
public final class ErrorDetails {
    public String title;
    public String message;
    public int code;

    @Override
    public String toString() {
        // A null title or message is printed as the text "null".
        return title + ": " + message;
    }
}
