package app.solmenix;

/** The children screen's placeholder entry: a row where no birth month has been entered yet. */
public final class DismissAnimationListener extends FreeGatedInfo {
    public static final DismissAnimationListener instance = new DismissAnimationListener();

    private DismissAnimationListener() {
    }
}
