package app.main.common.ui.base;

import app.base.BaseActivity;

/** The sliding menu's listener, under the name the upgrade screens give it. */
public final class SlidingMenuSupport {
    private SlidingMenuSupport() {
    }

    public interface OnToggledListener extends BaseActivity.OnSlidingMenuToggledListener {
    }
}
