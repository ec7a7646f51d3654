package app.view;

import android.view.ViewGroup;

/** The child views of one container, redrawn and laid out again together. */
public final class ContainerViews {
    private final ViewGroup container;

    private ContainerViews(ViewGroup container) {
        this.container = container;
    }

    public static ContainerViews of(ViewGroup container) {
        return new ContainerViews(container);
    }

    /** Redraws every child of the container and lays the container out again. */
    public void refresh() {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).invalidate();
        }
        container.requestLayout();
    }
}
