package app.care.core.ui.dialog;

/** Hears a call-to-action dialog's button and its link. */
public interface CtaDialogListener {
    void onCTAClicked();

    void onLinkClicked();
}
