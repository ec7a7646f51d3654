/*
 * Supplies the layout and view ids for an under/over screen host, chosen by a kind code: 0 for the
 * add-photo screen, 1 for an attribute-page layout, and any other value for the test-harness
 * activity. onSlide fades a header view to the given alpha. The getters return the footer,
 * overlay, background, toolbar and under-header resources, with 0 for parts a kind lacks. The host
 * is cast to a concrete activity type for kind 0 and for the default kind, so the kind must match
 * the activity passed in.
 */
package app.capture;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resources.ContentHost;

import com.drarivia.common.media.hoopla.AddPhotoActivity;
import com.drarivia.testharness.hoopla.HooplaUnderOverActivity;

import app.res.DismissAnimationListener;
import app.res.ViewIds;

import app.ui.ids.LayoutRes;

public final class UnderOverLayoutAnimator extends ContentHost {
    /**
     * Kind 0 casts host to AddPhotoActivity, and kinds other than 0 and 1 cast it to
     * HooplaUnderOverActivity. A mismatch throws ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity host;

    public UnderOverLayoutAnimator(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onSlide(AppCompatActivity activity, float alpha) {
        // Kind 0 looks up the view on the stored host and kind 1 on the activity argument; other
        // kinds fade nothing.
        switch (this.kind) {
            case 0:
                // The result is used with no null check, so this view must exist as a TextView in
                // the host's layout.
                View viewFindViewById = ((AddPhotoActivity) this.host).findViewById(ViewIds.addPhotoUnderView);
                ((TextView) viewFindViewById).setAlpha(alpha);
                return;
            case 1:
                View viewFindViewById2 = activity.findViewById(app.ui.resources.ViewIds.underHeaderContainer);
                // A missing view fails this check with an exception before setAlpha runs.
                Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
                ((LinearLayout) viewFindViewById2).setAlpha(alpha);
                return;
            default:
                return;
        }
    }

    @Override
    public final int getFooterLayoutId() {
        switch (this.kind) {
            case 0:
                return DismissAnimationListener.add_photo_footer;
            default:
                // Only kind 0 has a footer; every other kind gets 0.
                return 0;
        }
    }

    @Override
    public final int getOverlayLayoutId() {
        switch (this.kind) {
            case 0:
                return DismissAnimationListener.add_photo_over_view;
            case 1:
                // Kind 1 has no overlay layout, so it returns 0.
                return 0;
            default:
                return LayoutRes.activity_hoopla_testharness;
        }
    }

    @Override
    public final int getBackgroundViewId() {
        switch (this.kind) {
            case 0:
                return ViewIds.addPhotoPlaceholderOverView;
            case 1:
                return app.ui.resources.ViewIds.overViewContainer;
            default:
                return app.ui.ids.ViewIds.overView;
        }
    }

    @Override
    public final int getToolbarLayoutId() {
        switch (this.kind) {
            case 0:
                return DismissAnimationListener.enrollment_toolbar;
            case 1:
                return DismissAnimationListener.attribute_page_toolbar_container;
            default:
                // The test harness decides whether it shows the enrollment toolbar, and gets 0
                // when it does not.
                return ((HooplaUnderOverActivity) this.host).getHasToolbar() ? DismissAnimationListener.enrollment_toolbar : 0;
        }
    }

    @Override
    public final int getUnderHeaderLayoutId() {
        switch (this.kind) {
            case 0:
                return DismissAnimationListener.add_photo_under_view;
            case 1:
                return 0;
            default:
                // Picks the image variant of the under view when the harness reports that it has
                // an image.
                return ((HooplaUnderOverActivity) this.host).getHasImage() ? LayoutRes.under_image_view : LayoutRes.under_view;
        }
    }

    /**
     * Nothing needs clearing when a part has no layout.
     */
    @Override
    public final void clearToolbar() {
    }

    @Override
    public final void clearUnderHeader() {
    }

    @Override
    public final void clearOverlay() {
    }

    @Override
    public final void clearFooter() {
    }
}
