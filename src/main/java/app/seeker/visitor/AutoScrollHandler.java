/*
 * Runs a Handler on the main thread that pages the visitor home carousel. Each message 0 moves the
 * pager one item on with smooth scrolling and queues the next message five seconds later, so the
 * loop runs until the activity is gone, paused or finishing. The activity is held through a
 * WeakReference, so a queued message does not keep a closed activity reachable.
 */
package app.seeker.visitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewpager2.widget.ViewPager2;

import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;

import java.lang.ref.WeakReference;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.android.careview.R;

import kotlin.Lazy;

public final class AutoScrollHandler extends Handler {
    /**
     * Refers to the SeekerVisitorHomeActivity; get() returns null once that activity has been
     * collected.
     */
    public final WeakReference activityRef;
    /**
     * Counts ticks and only grows; the page shown is this value modulo the adapter's item count.
     */
    public int pageIndex;

    public AutoScrollHandler(WeakReference weakReference) {
        // Bound to the main looper, so handleMessage runs on the UI thread where the pager may be
        // touched.
        super(Looper.getMainLooper());
        this.activityRef = weakReference;
    }

    @Override
    public final void handleMessage(Message message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "msg");
        SeekerVisitorHomeActivity seekerVisitorHomeActivity = (SeekerVisitorHomeActivity) activityRef.get();
        super.handleMessage(message);
        // A collected activity, or any message other than 0, is ignored, and no further tick is
        // scheduled.
        if (seekerVisitorHomeActivity == null || message.what != 0) {
            return;
        }
        int defaultValue = SeekerVisitorHomeActivity.DEFAULT_VALUE;
        // Returning here without re-posting stops the loop; something else has to send message 0
        // again to restart it.
        if (seekerVisitorHomeActivity.isAutoScrollPaused() || seekerVisitorHomeActivity.isDestroyed() || seekerVisitorHomeActivity.isFinishing()) {
            return;
        }
        ViewPager2 viewPager2 = (ViewPager2) seekerVisitorHomeActivity.findViewById(R.id.pager_visitor_home);
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int currentIndex = this.pageIndex;
        this.pageIndex = currentIndex + 1;
        // Reads the current count and then advances it, so with 3 pages and pageIndex 4 the pager
        // moves to item 1 and pageIndex becomes 5.
        viewPager2.setCurrentItem(currentIndex % itemCount, true);
        // Pending 0 messages are removed before the next one is posted, so at most one tick waits
        // on the handler the activity holds.
        Lazy lazy = seekerVisitorHomeActivity.getAutoScrollHandler();
        ((AutoScrollHandler) lazy.getValue()).removeMessages(0);
        ((AutoScrollHandler) lazy.getValue()).sendEmptyMessageDelayed(0, 5000L);
    }
}
