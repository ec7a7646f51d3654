/*
 * A popover fragment with a header, a description and one call-to-action button. createView
 * inflates the layout and fails fast if any of the three views is absent. setupActions then wires
 * the button's click handler and replaces each text only when the matching constructor argument is
 * non-null, so null keeps the layout's own text.
 */
package app.ui.resources;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.attributes.DefaultResultProvider;
import app.capture.GuidelinesClickListener;
import app.util.compose.ComposeUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MessagePopover extends GuidelinesBaseFragment {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Always DefaultResultProvider.INSTANCE; the constructor takes no callback.
     */
    public final Function0 callbacks;
    public final String header;
    public final String description;
    public final String ctaText;

    public MessagePopover(String header, String description, String ctaText) {
        super();
        this.callbacks = DefaultResultProvider.INSTANCE;
        this.header = header;
        this.description = description;
        this.ctaText = ctaText;
    }

    @Override // app.ui.resources.GuidelinesBaseFragment
    public final View createView(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        // Inflated against frameLayout for its layout parameters but not attached to it.
        View view = layoutInflater.inflate(R.layout.message_popover, frameLayout, false);
        // id always holds the id being looked up, so when a lookup returns null, the exception
        // below names that view. Lookups stop at the first missing view, in the order description,
        // header, primary_cta.
        int id = R.id.description;
        TextView descriptionView = (TextView) ComposeUtils.findViewByIdRecursive(id, view);
        if (descriptionView != null) {
            id = R.id.header;
            TextView headerView = (TextView) ComposeUtils.findViewByIdRecursive(id, view);
            if (headerView != null) {
                id = R.id.primary_cta;
                Button ctaButton = (Button) ComposeUtils.findViewByIdRecursive(id, view);
                if (ctaButton != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    switch (10) {
                        default:
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.ui.resources.GuidelinesBaseFragment
    public final void setupActions(FrameLayout frameLayout) {
        // The button is looked up in frameLayout, so the popover views must already be inside it;
        // a missing primary_cta makes setOnClickListener throw NullPointerException.
        View ctaView = frameLayout.findViewById(R.id.primary_cta);
        Button button = (Button) ctaView;
        // 13 selects this popover's action inside GuidelinesClickListener.
        button.setOnClickListener(new GuidelinesClickListener(this, 13));
        String ctaText = this.ctaText;
        if (ctaText != null) {
            button.setText(ctaText);
        }
        String header = this.header;
        if (header != null) {
            ((TextView) frameLayout.findViewById(R.id.header)).setText(header);
        }
        String description = this.description;
        if (description != null) {
            ((TextView) frameLayout.findViewById(R.id.description)).setText(description);
        }
    }
}
