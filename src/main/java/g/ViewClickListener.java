package g;

import android.view.View;

import com.drarivia.patternlib.CheckableNavigationItem;

/**
 * One click listener class for several owners; kind picks the behaviour. Kind 7: the owner is a
 * CheckableNavigationItem, and a click toggles its checked state.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                CheckableNavigationItem item = (CheckableNavigationItem) owner;
                item.setState(!item.getState());
                return;
            }
            default:
        }
    }
}
