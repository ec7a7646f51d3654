package app.db;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import app.attribute.result.ServerStatus;
import app.member.ResultListener;

/**
 * Two shapes share this class. An executor's permit: the task TaskDispatcher runs for it (its else
 * branch) gives the permit back when it ends, so the next task may start. And a view binding of
 * three child views under one root, built with the layout's kind (5 zip-code popover, 7 calendar
 * week, 8 check box, 9 dual large button, 12 fields selector, 13 switch screen); each caller reads
 * the three views under its own names, in the order it passes them. The upload database builds
 * its upload DAO as one, with the database as owner (kind 0). And (kind 14) the media viewer's
 * pending pager setup for a seeker's photos: the activity, its saved state, its fragment manager
 * and the transaction it opened, which takes the answer of the seeker's photo list and hands it,
 * with itself, to the activity.
 */
public final class DualLargeButtonBinding implements ResultListener {

    /** The screen a kind-14 binding belongs to: it sets its pager up once the photo list answers. */
    public interface PhotosHost {
        void onPhotosLoaded(DualLargeButtonBinding pending, ServerStatus status, ArrayList photos);
    }
    public final Semaphore lock;
    public final Object owner;

    private final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final int kind;

    public Bundle savedState;
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    // The same three views under the names each layout's callers use.
    public final View checkBox;
    public final View container;
    public final View label;
    public final View left;
    public final View right;
    public final View spacing;
    public final View navigationAdditionalFields;
    public final View navigationBasicFields;
    public final View navigationOnboardingFields;
    public final View disabled;
    public final View normal;
    public final View selected;

    public DualLargeButtonBinding(Semaphore lock) {
        this(lock, null, null, null, null, 0);
    }

    public DualLargeButtonBinding(Object owner, int kind) {
        this(null, null, null, null, null, kind, owner);
    }

    public DualLargeButtonBinding(Object owner, Bundle savedState, FragmentManager fragmentManager, FragmentTransaction transaction) {
        this(null, null, null, null, null, 14, owner);
        this.savedState = savedState;
        this.fragmentManager = fragmentManager;
        this.transaction = transaction;
    }

    public DualLargeButtonBinding(View root, View firstView, View secondView, View thirdView, int kind) {
        this(null, root, firstView, secondView, thirdView, kind);
    }

    private DualLargeButtonBinding(Semaphore lock, View root, View firstView, View secondView, View thirdView, int kind) {
        this(lock, root, firstView, secondView, thirdView, kind, null);
    }

    private DualLargeButtonBinding(Semaphore lock, View root, View firstView, View secondView, View thirdView, int kind, Object owner) {
        this.lock = lock;
        this.owner = owner;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.kind = kind;
        this.checkBox = firstView;
        this.container = secondView;
        this.label = thirdView;
        this.left = firstView;
        this.right = secondView;
        this.spacing = thirdView;
        this.navigationAdditionalFields = firstView;
        this.navigationBasicFields = secondView;
        this.navigationOnboardingFields = thirdView;
        this.disabled = firstView;
        this.normal = secondView;
        this.selected = thirdView;
    }

    public View getRoot() {
        return root;
    }

    public View rootLayout() {
        return root;
    }

    @Override
    public void onResult(ServerStatus status, String responseBody, ArrayList photos) {
        if (kind == 14) {
            ((PhotosHost) owner).onPhotosLoaded(this, status, photos);
        }
    }
}
