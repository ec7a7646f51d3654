package app.task;

import popup.MenuLongClickListener;

/**
 * Ties a menu to the presenter that case 0 of DispatchRunnable closes before acting on an item.
 */
public final class MenuHolder {
    public final MenuLongClickListener menu;

    public final ApiRequest presenter;

    public MenuHolder(MenuLongClickListener menu, ApiRequest presenter, int index) {
        this.menu = menu;
        this.presenter = presenter;
        this.index = index;
    }

    public final int index;
}
