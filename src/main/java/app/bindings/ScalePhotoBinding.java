/*
 * Typed handles to the popover's title, subtitle, open button and cancel button, gathered once by
 * bind from an inflated view whose root is a LinearLayout.
 */
package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/** View binding of sign_in_other_app_pop_over: the "sign in with the other app" popover. */
public final class ScalePhotoBinding {
    public final LinearLayout root;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final Button buttonOpen;
    public final Button buttonCancel;

    private ScalePhotoBinding(LinearLayout root, TextView textTitle, TextView textSubtitle, Button buttonOpen, Button buttonCancel) {
        this.root = root;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.buttonOpen = buttonOpen;
        this.buttonCancel = buttonCancel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ScalePhotoBinding bind(View view) {
        // The cast throws ClassCastException if the root is not a LinearLayout, and a child id
        // with no match leaves its field null, since findViewById returns null then.
        return new ScalePhotoBinding((LinearLayout) view, view.findViewById(R.id.text_title),
                view.findViewById(R.id.text_subtitle), view.findViewById(R.id.button_open),
                view.findViewById(R.id.button_cancel));
    }
}
