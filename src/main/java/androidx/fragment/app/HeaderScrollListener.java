package androidx.fragment.app;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.ui.resources.ContentHost;

/**
 * Scroll listener of a bottom-sheet screen's scroll view, its kind picking what a scroll does
 * (the app's own class, kept in the library's package). Kind 4: as the sheet scrolls up over
 * the under-header content, the screen's ContentHost gets how far (0 to 1) the content between
 * the toolbar and the header's bottom is covered.
 */
public final class HeaderScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final View header;
    public final Toolbar toolbar;
    public final ContentHost host;
    public final AppCompatActivity activity;
    public final int kind;

    public HeaderScrollListener(View header, Toolbar toolbar, ContentHost host, AppCompatActivity activity, int kind) {
        this.header = header;
        this.toolbar = toolbar;
        this.host = host;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.kind != 4) {
            return;
        }
        int range = this.header.getHeight() - this.toolbar.getHeight();
        float offset = range <= 0 ? 1f : Math.min(1f, Math.max(0f, scrollY / (float) range));
        this.host.onSlide(this.activity, offset);
    }
}
