/*
 * Holds the views of the add-a-video layout. The constructor receives them once and stores each in
 * a public final field of the same name. getRoot hands back the view passed in as root, so the
 * class can stand where a root view is expected.
 */
package videobinding;

import android.view.View;

/** View binding of activity_add_video: the "add a video" prompt with its profile progress and footer link. */
public final class AddVideoBinding {
    public final View root;
    public final View addVideoCta;
    public final View addVideoFooterIndicator;
    public final View body;
    public final View bodyHeader;
    public final View close;
    public final View footerHeader;
    public final View header;
    public final View profileHeaderContainer;
    public final View profileProgressBar;
    public final View profileProgressText;
    public final View subHeader;
    public final View videoGuidelines;

    /**
     * Arguments follow the field order exactly. Every parameter is a plain View, so swapping two
     * still compiles but binds the wrong view to a field.
     */
    public AddVideoBinding(View root, View addVideoCta, View addVideoFooterIndicator, View body, View bodyHeader,
                           View close, View footerHeader, View header, View profileHeaderContainer,
                           View profileProgressBar, View profileProgressText, View subHeader, View videoGuidelines) {
        this.root = root;
        this.addVideoCta = addVideoCta;
        this.addVideoFooterIndicator = addVideoFooterIndicator;
        this.body = body;
        this.bodyHeader = bodyHeader;
        this.close = close;
        this.footerHeader = footerHeader;
        this.header = header;
        this.profileHeaderContainer = profileHeaderContainer;
        this.profileProgressBar = profileProgressBar;
        this.profileProgressText = profileProgressText;
        this.subHeader = subHeader;
        this.videoGuidelines = videoGuidelines;
    }

    /**
     * Returns the same object as the root field.
     */
    public View getRoot() {
        return root;
    }
}
