package safetyui;

import android.widget.ExpandableListView;

import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity;

/** An option's details closed: the list shrinks to its rows again, inside the screen's scroll view. */
public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public final ExpandableListView listView;
    public final int kind;

    public GroupCollapseListener(ExpandableListView listView, int kind) {
        this.listView = listView;
        this.kind = kind;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        BackgroundCheckCreditCardActivity.fitListViewHeight(listView);
    }
}
