package g;

import android.view.View;

import com.drarivia.patternlib.DropdownAdapter;

/**
 * Click listener whose kind picks what it does. Kind 11: a row of a DropdownAdapter was tapped;
 * its position is the row's tag, and the list scrolls so that row sits in the selected (third)
 * slot of the drop-down.
 */
public final class c_2 implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11: {
                DropdownAdapter adapter = (DropdownAdapter) owner;
                int position = (Integer) view.getTag();
                adapter.dropDown.layoutManager.scrollToPositionWithOffset(Math.max(position - 2, 0), 0);
                return;
            }
            default:
        }
    }
}
