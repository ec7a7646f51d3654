/*
 * Long-click listener that branches on switch_. When switch_ is 0 it shows the MenuTextButton's
 * menu item title in a short toast. Any other value takes the careui MenuTextButton path instead.
 * Both branches return false, so the long click is not consumed.
 */
package com.drarivia.patternlib;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public final class MenuButtonLongClickListener implements View.OnLongClickListener {

    public final int switch_;
    public final ImageView imageView;

    public MenuButtonLongClickListener(ImageView imageView, int i) {
        this.switch_ = i;
        this.imageView = imageView;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.switch_;
        ImageView imageView = this.imageView;
        switch (i) {
            case 0:
                MenuTextButton menuTextButton = (MenuTextButton) imageView;
                // Only the menu is checked, but the title is read from menuItem, so menuItem must
                // be set whenever menu is.
                if (menuTextButton.menu != null) {
                    Toast.makeText(view.getContext() ,menuTextButton.menuItem.getTitle(), Toast.LENGTH_SHORT).show();
                }
                return false;
            default:
                com.drarivia.sdk.careui.common.MenuTextButton menuTextButton2 = (com.drarivia.sdk.careui.common.MenuTextButton) imageView;
                int i2 = com.drarivia.sdk.careui.common.MenuTextButton.DEFAULT_VALUE;
                menuTextButton2.getClass();
                return false;
        }
    }
}
