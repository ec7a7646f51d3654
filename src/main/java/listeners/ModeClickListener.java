package listeners;

import android.content.DialogInterface;

/** An alert's button by kind. Kind 8: the daily note's error alert; OK closes it and the note stays open. */
public final class ModeClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ModeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 8) {
            dialog.dismiss();
        }
    }
}
