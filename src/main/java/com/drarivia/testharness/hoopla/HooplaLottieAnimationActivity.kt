/*
 * Shows a layout with two Lottie animation views under the Hoopla theme and sets only the tick
 * view to loop. onCreate inflates the layout itself and checks that both views exist before
 * calling setContentView; if either is missing, it throws with that view's resource name. After
 * the layout is shown, the tick view is looked up again, given the "tick.json" animation, and
 * started. The second animation view is checked for presence only and gets no setup in code.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils

class HooplaLottieAnimationActivity : TestHarnessBaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTheme(FontUtils.getThemeResId("HooplaTheme"))
    val root = layoutInflater.inflate(LayoutRes.activity_hoopla_lottie_animation, null, false)
    // Both animation views must be present before the layout is shown.
    var missingId = ViewIds.lottie_animation_2
    // If this lookup returns null, missingId still holds lottie_animation_2, so the throw below
    // names that view.
    if ((ComposeUtils.findViewByIdRecursive(missingId, root) as LottieAnimationView?) != null) {
      missingId = ViewIds.tick_animation
      if ((ComposeUtils.findViewByIdRecursive(missingId, root) as LottieAnimationView?) != null) {
        setContentView(root as LinearLayout)
        setTitle(StringResources.hoopla_lottie_animation)
        // findViewById can find the tick view here because setContentView above has already made
        // root this activity's content.
        val tickAnimation = findViewById<View>(ViewIds.tick_animation) as LottieAnimationView
        // A string argument makes Lottie load the animation from the app's assets by file name.
        tickAnimation.setAnimation("tick.json")
        // ValueAnimator.INFINITE makes the tick animation repeat until it is stopped.
        tickAnimation.repeatCount = ValueAnimator.INFINITE
        tickAnimation.playAnimation()
        return
      }
    }
    // This line is reached only if a lookup failed, and missingId holds the id of the failed
    // lookup.
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
  }

  companion object {
      fun launch(context: Context) {
          context.startActivity(Intent(context, HooplaLottieAnimationActivity::class.java))
      }
  }
}
