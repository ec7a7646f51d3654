package androidx.fragment.app;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.ui.resources.ContentHost;

/**
 * Scroll listener of the app's own (it only kept the library's package; the int picks the step,
 * only the kinds its callers create are here). 4 = the bottom-sheet screen's content scrolling
 * over its under-header: the header fades from fully shown at the top to hidden once the content
 * has covered it, and the screen's host is told the new alpha (onSlide).
 */
public final class HeaderScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final LinearLayout header;
    public final Toolbar toolbar;
    public final ContentHost host;
    public final AppCompatActivity activity;
    public final int kind;

    public HeaderScrollListener(LinearLayout header, Toolbar toolbar, ContentHost host, AppCompatActivity activity, int kind) {
        this.header = header;
        this.toolbar = toolbar;
        this.host = host;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.kind) {
            case 4: {
                // The header sits just under the toolbar (its top margin), so the content covers it
                // after scrolling its height; an empty header stays as it is.
                int distance = this.header.getHeight();
                if (distance <= 0) {
                    return;
                }
                float alpha = 1f - Math.min(Math.max(scrollY, 0), distance) / (float) distance;
                this.host.onSlide(this.activity, alpha);
                return;
            }
            default:
                throw new IllegalStateException("no scroll step " + this.kind);
        }
    }
}
