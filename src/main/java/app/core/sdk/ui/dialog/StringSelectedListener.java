package app.core.sdk.ui.dialog;

/** Told which of a list dialog's strings was picked, and its position. */
public interface StringSelectedListener {
    void onStringSelected(String str, int position);
}
