/*
 * Smoothly scrolls a NestedScrollView by the vertical gap between a target's top and the scroll
 * view's top, using two positions captured before the runnable is posted.
 */
package com.drarivia.visitor.ui.ebureau;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToUnansweredQuestionRunnable implements Runnable {
  public final NestedScrollView scrollView;
  public final int[] screenLocation;
  public final int[] windowLocation;

  public ScrollToUnansweredQuestionRunnable(NestedScrollView nestedScrollView,
      int[] targetScreenLocation, int[] targetWindowLocation) {
    scrollView = nestedScrollView;
    screenLocation = targetScreenLocation;
    windowLocation = targetWindowLocation;
  }

  @Override
  public final void run() {
    NestedScrollView view = scrollView;
    Intrinsics.checkNotNullExpressionValue(view, "bottomSheetView");

    // Example: scrollY 200, target at y 900 and scroll view at y 150 give smoothScrollTo(0, 950).
    scrollView.smoothScrollTo(0, view.getScrollY() + screenLocation[1] - windowLocation[1]);
  }
}
