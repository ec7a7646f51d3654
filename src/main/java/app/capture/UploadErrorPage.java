/*
 * Shows an upload error page with a message supplied by the caller. createView inflates the error
 * layout. setupActions fills in the message text and wires the footer button to a
 * GuidelinesClickListener with action 1.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.resources.GuidelinesBaseFragment;

import app.res.DismissAnimationListener;
import app.res.ViewIds;

public final class UploadErrorPage extends GuidelinesBaseFragment {
    public static final int DEFAULT_MODE = 0;
    public final String message;

    public UploadErrorPage(String message) {
        this.message = message;
    }

    @Override
    public final View createView(LayoutInflater inflater, FrameLayout footerFrame) {
        // Inflated with a null parent, so no parent layout params apply, and footerFrame is not
        // used.
        View viewInflate = inflater.inflate(DismissAnimationListener.video_upload_error_layout, null);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return viewInflate;
    }

    @Override
    public final void setupActions(FrameLayout view) {
        ((TextView) view.findViewById(ViewIds.messageText)).setText(this.message);
        ((Button) view.findViewById(ViewIds.footerCTA)).setOnClickListener(new GuidelinesClickListener(this, 1));
    }
}
