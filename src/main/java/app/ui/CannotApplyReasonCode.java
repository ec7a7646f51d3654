package app.ui;

/** Marker interface. */
public interface CannotApplyReasonCode extends java.io.Serializable {
    /** The code the server gave, handed back unchanged when the job is written out again. */
    String toCode();

    static CannotApplyReasonCode fromValue(String code) {
        return () -> code;
    }
}
