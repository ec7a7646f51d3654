/*
 * Keeps the toolbar title in step with the app bar's collapse: blank while any of the header
 * shows, the screen's title once fully scrolled away.
 */
package paymentflow;

import androidx.appcompat.widget.Toolbar;

import com.drarivia.payments.ui.RequestPaymentActivity;
import com.google.android.material.appbar.AppBarLayout;

/** Shows the screen's title in the toolbar only while the header is collapsed. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final RequestPaymentActivity activity;
    private final Toolbar toolbar;

    public AppBarOffsetListener(RequestPaymentActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset runs from 0 when expanded down to minus the scroll range; with range 300, an
        // offset of -300 counts as collapsed, and a range of 0 never does.
        boolean collapsed = appBarLayout.getTotalScrollRange() > 0
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        toolbar.setTitle(collapsed ? activity.getTitle() : "");
    }
}
