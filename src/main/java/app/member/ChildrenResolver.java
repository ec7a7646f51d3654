package app.member;

import android.os.Looper;

import collections.EmptyItems;

import com.launchdarkly.sdk.android.NamedTracker;

import graph.ChildrenProvider;

import nodes.TreeNode;

import settings.GraphSettings;

import tracking.Tracker;
import tracking.TrackerFactory;

import java.util.Collection;

/**
 * Supplies child nodes for a tree and creates trackers that refer back to this resolver.
 */
public final class ChildrenResolver implements TrackerFactory, ChildrenProvider {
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

    @Override
    public final Tracker createTracker(String name) {
        return new NamedTracker(this, name);
    }

    /**
     * With useParent set, this returns the siblings of the node (its parent's children), including
     * the node itself.
     */
    @Override
    public final Iterable getChildren(Object obj) {
        boolean useParent = this.useParent;
        TreeNode currentItem = (TreeNode) obj;
        int settingsValue = GraphSettings.value;
        Collection children = null;
        if (useParent) {
            if (currentItem != null) {
                currentItem = currentItem.getParent();
            } else {
                currentItem = null;
            }
        }
        // A null node, a root with no parent, or null children all give the shared empty result
        // rather than null.
        if (currentItem != null) {
            children = currentItem.getChildren();
        }
        return children == null ? EmptyItems.INSTANCE : children;
    }

    public ChildrenResolver() {

    }
}
