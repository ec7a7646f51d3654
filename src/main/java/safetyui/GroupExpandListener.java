package safetyui;

import android.widget.ExpandableListView;

import com.drarivia.safety.backgroundcheck.BackgroundCheckCreditCardActivity;

/** An option's details opened: the list grows to its rows again, inside the screen's scroll view. */
public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final ExpandableListView listView;
    public final int kind;

    public GroupExpandListener(ExpandableListView listView, int kind) {
        this.listView = listView;
        this.kind = kind;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        BackgroundCheckCreditCardActivity.fitListViewHeight(listView);
    }
}
