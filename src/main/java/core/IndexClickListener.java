package core;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of the matching screens; the kind picks the action. Kind 8: the care-match overlay's got-it
 * button leaves the overlay as the back key does (which tells the server it was shown).
 */
public final class IndexClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public IndexClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8:
                ((Activity) this.owner).onBackPressed();
                return;
            default:
                return;
        }
    }
}
