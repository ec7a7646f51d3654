package app.main.ui.shared.dialog;

import android.content.Context;

import com.drarivia.patternlib.PopoverView;

/** The message dialogs of the classic enrollment steps. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** A message with its one button, which closes it. */
    public static PopoverView showDialog(String title, String message, String button, Context context) {
        PopoverView popover = new PopoverView(context, 0);
        popover.title = title;
        popover.description = message;
        popover.positiveText = button;
        popover.show();
        return popover;
    }
}
