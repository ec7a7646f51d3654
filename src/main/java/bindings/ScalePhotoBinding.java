package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by several layouts (R8 merged their bindings; the int names the layout, 6 =
 * the drop-down popover). Holds the views its constructor is given.
 */
public final class ScalePhotoBinding implements ViewBinding {
    public final View root;
    public final View listOfItems;
    public final View rootView;
    public final View title;
    public final View titleCloseIcon;
    public final View titleContainer;
    public final int kind;

    public ScalePhotoBinding(View root, View listOfItems, View rootView, View title, View titleCloseIcon, View titleContainer, int kind) {
        this.root = root;
        this.listOfItems = listOfItems;
        this.rootView = rootView;
        this.title = title;
        this.titleCloseIcon = titleCloseIcon;
        this.titleContainer = titleContainer;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
