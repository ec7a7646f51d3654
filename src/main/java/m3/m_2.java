package m3;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.patternlib.SelectorDropDown;

/**
 * Scroll listener whose kind picks what it does. Kind 2 serves a SelectorDropDown: every scroll
 * counts as interaction (so the idle hide waits), notes the scroll state and the first row shown
 * when the list stops, restyles the visible rows, and sets the tilt that rows coming in from the
 * recycled pool start with (down: they enter at the bottom, -1; up: at the top, 1).
 */
public final class m_2 extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 2) {
            SelectorDropDown dropDown = (SelectorDropDown) target;
            dropDown.lastScrollState = newState;
            dropDown.lastInteractionTime = System.currentTimeMillis();
            if (newState == SelectorDropDown.STATE_IDLE) {
                dropDown.last_scrolled_index = dropDown.layoutManager.findFirstVisibleItemPosition();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 2) {
            SelectorDropDown dropDown = (SelectorDropDown) target;
            dropDown.lastInteractionTime = System.currentTimeMillis();
            dropDown.tiltFactor = dy > 0 ? -1f : 1f;
            SelectorDropDown.applyItemTransforms(dropDown);
        }
    }
}
