package menu;

import app.base.BaseActivity;

/** A screen's listener for the navigation drawer's sliding menu, by kind (14: the caregiver's plan choice). */
public final class SlidingMenuListener implements BaseActivity.OnSlidingMenuToggledListener {
    public final Object owner;
    public final int kind;

    public SlidingMenuListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
