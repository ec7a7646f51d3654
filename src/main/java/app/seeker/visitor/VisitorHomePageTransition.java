/*
 * Acts as a ContentHost for the visitor home that supplies only an overlay layout and an
 * under-header layout; every other layout id is 0, and the slide and clear hooks do nothing.
 */
package app.seeker.visitor;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.resources.ContentHost;

import com.drarivia.android.careview.R;

public final class VisitorHomePageTransition extends ContentHost {
    @Override
    public final void onSlide(AppCompatActivity host, float offset) {
    }

    @Override
    public final void clearToolbar() {
    }

    @Override
    public final int getToolbarLayoutId() {
        return 0;
    }

    @Override
    public final int getFooterLayoutId() {
        return 0;
    }

    @Override
    public final void clearUnderHeader() {
    }

    @Override
    public final int getOverlayLayoutId() {
        return R.layout.activity_visitor_home_over;
    }

    @Override
    public final void clearOverlay() {
    }

    @Override
    public final int getBackgroundViewId() {
        return 0;
    }

    @Override
    public final void clearFooter() {
    }

    @Override
    public final int getUnderHeaderLayoutId() {
        return R.layout.activity_visitor_home_under;
    }
}
