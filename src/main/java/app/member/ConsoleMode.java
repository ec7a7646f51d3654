package app.member;

/**
 * Console modes, each carrying the lowercase string value returned by getValue.
 */
public enum ConsoleMode {
    NONE("none"),
    UPLOAD("upload"),
    RECORD("record");

    ConsoleMode(String value) {
        this.mValue = value;
    }

    public final String getValue() {
        return mValue;
    }

    private String mValue;


}
