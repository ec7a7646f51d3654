/*
 * Lays out a bottom-sheet screen from measured view heights. It attaches a header scroll listener
 * to the activity's scroll view, then sets the sheet's peek height from the usable window height,
 * and finally pads the content container so its content clears the footer. On API 30 and above the
 * usable height is the window bounds minus the bottom system-bar inset; older versions take the
 * default display's pixel height. Every height it reads is a measured height, which is 0 until
 * layout has measured the view, so the runnable only gives useful results once layout has run.
 */
package app.ui.resources;

import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.HeaderScrollListener;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import app.ui.util.SpacingConstants;
import kotlin.InitializedLazyImpl;
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior;

public final class BottomSheetLayoutRunnable implements Runnable {
    public final ContentHost host;
    public final AppCompatActivity activity;
    public final CareBottomSheetBehavior behavior;
    /**
     * Used only to reach resources for the status bar height; the scroll listener goes on the view
     * found by id, not on this one.
     */
    public final NestedScrollView scrollView;
    public final LinearLayout underHeaderContainer;
    public final Toolbar toolbar;
    public final LinearLayout overFooterContainer;
    public final LinearLayout overViewContainer;

    public BottomSheetLayoutRunnable(ContentHost contentHost, AppCompatActivity hostActivity, CareBottomSheetBehavior careBottomSheetBehavior, NestedScrollView nestedScrollView, LinearLayout linearLayout, Toolbar toolbar, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.host = contentHost;
        this.activity = hostActivity;
        this.behavior = careBottomSheetBehavior;
        this.scrollView = nestedScrollView;
        this.underHeaderContainer = linearLayout;
        this.toolbar = toolbar;
        this.overFooterContainer = linearLayout2;
        this.overViewContainer = linearLayout3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        ContentHost contentHost = this.host;
        Intrinsics.checkNotNullParameter(contentHost, "this$0");
        AppCompatActivity hostActivity = this.activity;
        Intrinsics.checkNotNullParameter(hostActivity, "$activity");
        CareBottomSheetBehavior careBottomSheetBehavior = this.behavior;
        Intrinsics.checkNotNullParameter(careBottomSheetBehavior, "$careBottomSheetBehavior");
        LinearLayout linearLayout = this.underHeaderContainer;
        Intrinsics.checkNotNullParameter(linearLayout, "$underHeaderContainer");
        Toolbar toolbar = this.toolbar;
        Intrinsics.checkNotNullParameter(toolbar, "$toolbar");
        LinearLayout linearLayout2 = this.overFooterContainer;
        Intrinsics.checkNotNullParameter(linearLayout2, "$overFooterContainer");
        LinearLayout linearLayout3 = this.overViewContainer;
        Intrinsics.checkNotNullParameter(linearLayout3, "$overViewContainer");
        // The header container, scroll view and toolbar are looked up again by id on the activity,
        // and the scroll listener is built from these looked-up views rather than from the fields.
        View findViewById = hostActivity.findViewById(ViewIds.underHeaderContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        LinearLayout linearLayout4 = (LinearLayout) findViewById;
        View findViewById2 = hostActivity.findViewById(ViewIds.nestedScrollView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById2;
        View findViewById3 = hostActivity.findViewById(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        Toolbar toolbar2 = (Toolbar) findViewById3;
        nestedScrollView.setOnScrollChangeListener(new HeaderScrollListener(linearLayout4, toolbar2, contentHost, hostActivity, 4));
        new InitializedLazyImpl(new BottomSheetHolder(nestedScrollView, careBottomSheetBehavior));
        NestedScrollView statusBarSource = this.scrollView;
        // Reads the platform's status bar height dimension, which is subtracted from the peek
        // height below.
        int identifier = statusBarSource.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = statusBarSource.getResources().getDimensionPixelSize(identifier);
        AdditionalSelectorsTag additionalSelectorsTag = SpacingConstants.densityConverter;
        WindowManager windowManager = hostActivity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "getWindowManager(...)");
        // API 30+ path: the insets ignore visibility, so the bottom system bar is subtracted even
        // while it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getCurrentWindowMetrics(...)");
            Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            Intrinsics.checkNotNullExpressionValue(insetsIgnoringVisibility, "getInsetsIgnoringVisibility(...)");
            i = currentWindowMetrics.getBounds().height() - insetsIgnoringVisibility.bottom;
        } else {
            // Older path: the default display's metrics supply the height in pixels.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            i = displayMetrics.heightPixels;
        }
        // Peek height is the window height minus the header's content height (its measured height
        // less its bottom padding), minus the toolbar height, minus the status bar; e.g. 2000 -
        // (300 - 20) - 150 - 60 = 1510 pixels.
        careBottomSheetBehavior.setPeekHeight(((i - (linearLayout.getMeasuredHeight() - linearLayout.getPaddingBottom())) - toolbar.getMeasuredHeight()) - dimensionPixelSize);
        // With a footer measured at 0 height the content padding is left untouched.
        if (linearLayout2.getMeasuredHeight() != 0) {
            int paddingLeft = linearLayout3.getPaddingLeft();
            int paddingTop = linearLayout3.getPaddingTop();
            int paddingRight = linearLayout3.getPaddingRight();
            // Bottom padding grows by the footer's measured height plus its top and bottom
            // padding, e.g. 16 + 120 + 8 + 8 = 152. It is added to the current padding, so each
            // further run adds the offset again.
            int paddingBottom = linearLayout3.getPaddingBottom() + linearLayout2.getMeasuredHeight();
            linearLayout3.setPadding(paddingLeft, paddingTop, paddingRight, linearLayout2.getPaddingBottom() + linearLayout2.getPaddingTop() + paddingBottom);
        }
    }
}
