package photobinding;

import android.view.View;

/**
 * View binding of activity_scale_photo (the photo editor): close and footer buttons, header,
 * rotation bar and the pinchable photo. The last constructor argument says which layout it binds.
 */
public final class ScalePhotoBinding {
    public final View root;
    public final View closeCta;
    public final View photoFooterCta;
    public final View photoHeader;
    public final View photoRotator;
    public final View photoView;
    public final int kind;

    public ScalePhotoBinding(View root, View closeCta, View photoFooterCta, View photoHeader, View photoRotator,
                             View photoView, int kind) {
        this.root = root;
        this.closeCta = closeCta;
        this.photoFooterCta = photoFooterCta;
        this.photoHeader = photoHeader;
        this.photoRotator = photoRotator;
        this.photoView = photoView;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
