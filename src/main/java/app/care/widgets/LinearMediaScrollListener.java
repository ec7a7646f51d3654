package app.care.widgets;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The media tray's scrolling: when a fling stops, the tray settles on whole columns, to the next column when the
 * first one shows less than half of itself, else back to that column's start.
 */
public class LinearMediaScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View first = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
        if (first == null || first.getLeft() == 0) {
            return;
        }
        int hidden = -first.getLeft();
        recyclerView.smoothScrollBy(hidden * 2 > first.getWidth() ? first.getWidth() - hidden : -hidden, 0);
    }
}
