/*
 * Holds the alert detail screen's views as final public fields, all looked up once in the
 * constructor from the root it is given, with the toolbar's two views grouped in a nested Toolbar
 * built from the same root.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.res.R;
import bindings.MappedBinding;

/**
 * Binding of activity_alerts_detail: the toolbar, the page of a VIEW alert, and the authorization
 * request's text, acknowledgement and buttons.
 */
public class ActivityAlertsDetailBinding extends MappedBinding {
    public final Toolbar toolbar;
    public final WebView webView;
    public final View authorizationLayout;
    public final TextView alertText;
    public final View acknowledgementLayout;
    public final View acknowledgementCheck;
    public final TextView acknowledgementText;
    public final View buttonsLayout;
    public final Button declineButton;
    public final Button grantButton;

    /**
     * The lookups are plain Java calls, so a missing id leaves its field null here rather than
     * failing; the failure only shows up when that field is used.
     */
    public ActivityAlertsDetailBinding(View root) {
        super(null, root);
        toolbar = new Toolbar(root);
        webView = root.findViewById(R.id.web_view);
        authorizationLayout = root.findViewById(R.id.authorization_layout);
        alertText = root.findViewById(R.id.alert_text);
        acknowledgementLayout = root.findViewById(R.id.acknowledgement_layout);
        acknowledgementCheck = root.findViewById(R.id.acknowledgement_check);
        acknowledgementText = root.findViewById(R.id.acknowledgement_text);
        buttonsLayout = root.findViewById(R.id.buttons_layout);
        declineButton = root.findViewById(R.id.decline_button);
        grantButton = root.findViewById(R.id.grant_button);
    }

    /** The screen's toolbar: back and its action. */
    public static final class Toolbar {
        public final View backButton;
        public final View actionText;

        /**
         * Searches the whole root, not a toolbar subview, so if an id repeats, the first match in
         * the tree is taken; the constructor is package-private, so only this package builds one.
         */
        Toolbar(View root) {
            backButton = root.findViewById(R.id.back_button);
            actionText = root.findViewById(R.id.action_text);
        }
    }
}
