/*
 * A PopupWindow built around a given content view, which PatternConfig uses to show error text.
 */
package app.validation;

import android.view.View;
import android.widget.PopupWindow;

public final class ErrorPopup extends PopupWindow {
    public ErrorPopup(View contentView) {
        super(contentView);
    }
}
