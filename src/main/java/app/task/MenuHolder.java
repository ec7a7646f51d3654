/*
 * Holds a popup window, its menu and an index as final fields; DispatchRunnable's selector 0
 * closes the popup through presenter.
 */
package app.task;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.appcompat.widget.MenuPopupWindow;

public final class MenuHolder {
    public final MenuPopupWindow menu;

    public final MenuBuilder presenter;

    public MenuHolder(MenuPopupWindow menu, MenuBuilder presenter, int index) {
        this.menu = menu;
        this.presenter = presenter;
        this.index = index;
    }

    public final int index;
}
