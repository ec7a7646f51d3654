package app.callbacks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click handler of a dialog's button, shared by several screens (R8 merged them; the int picks the
 * screen, 4 = the photo viewer's load-error notice, whose OK button only closes the dialog). Only the
 * kinds its callers create are here.
 */
public final class DialogButtonAction implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object dialog;

    public DialogButtonAction(Object owner, int kind, Object dialog) {
        this.owner = owner;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((DialogFragment) this.dialog).dismiss();
    }
}
