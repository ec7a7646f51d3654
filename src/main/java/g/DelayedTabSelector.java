package g;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import i8.R;
import kotlin.jvm.internal.Ref;

/** Selects a screen's tab once its pager is laid out, by kind: 9 the conversation's page at the asked index. */
public final class DelayedTabSelector implements Runnable {
    private final Activity activity;
    private final int kind;
    private final Ref.IntRef index;

    public DelayedTabSelector(Activity activity, int kind, Ref.IntRef index) {
        this.activity = activity;
        this.kind = kind;
        this.index = index;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ViewPager pager = activity.findViewById(R.id.view_pager);
            if (pager != null) {
                pager.setCurrentItem(index.element);
            }
        }
    }
}
