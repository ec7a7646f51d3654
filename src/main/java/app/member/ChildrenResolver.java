package app.member;

import android.os.Looper;

/**
 * Holds the post-match switch (useParent) that the session's settings answer sets. Library-internal
 * kinds merged into this class (a tree children provider and a named-tracker factory) were only
 * reached from those libraries' own internals, whose interfaces are not in the tree, so they are
 * dropped here.
 */
public final class ChildrenResolver {
    public static ChildrenResolver instance;
    public boolean useParent;

    public ChildrenResolver(boolean useParent) {
        super();
        this.useParent = useParent;
    }

    /**
     * Double-checked lazy creation; the singleton always uses the no-argument constructor, so
     * useParent starts false.
     */
    public static ChildrenResolver getInstance() {
        if (instance == null) {
            synchronized (ChildrenResolver.class) {
                if (instance == null) {
                    instance = new ChildrenResolver();
                }
            }
        }
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public ChildrenResolver() {

    }
}
