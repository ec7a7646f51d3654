package actions;

import android.widget.EditText;

/**
 * Posted view action by kind. Kind 9: puts the cursor of a CareTextBlock's edit field at the
 * given position.
 */
public final class ViewAction implements Runnable {
    public final Object owner;
    public final EditText field;
    public final int position;
    public final int kind;

    public ViewAction(Object owner, EditText field, int position, int kind) {
        this.owner = owner;
        this.field = field;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            field.setSelection(Math.min(position, field.length()));
        }
    }
}
