/*
 * Test screen for avatar styles. It inflates a constraint layout of circular avatars, labels,
 * guidelines and online-presence wrappers, and checks that each expected view exists with the
 * expected type. Only the three empty avatars and the three online indicators are kept in an
 * AvatarBinding. After the root is shown under the base toolbar, each empty avatar gets a default
 * profile image from a placeholder name, and each indicator is sized from the dimension of the
 * matching empty avatar.
 */
package com.drarivia.testharness.patternlib

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import bindings.AvatarBinding
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import app.ui.ids.DimenRes
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import sizing.ViewSizes
import app.util.compose.ComposeUtils as ViewFinder

class AvatarActivity : TestHarnessBaseActivity() {
  private lateinit var binding: AvatarBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val inflater = layoutInflater.inflate(LayoutRes.activity_avatar, null, false);
    // Throws for a missing child view, naming its resource id.
    fun requireView(id: Int): View = ViewFinder.findViewByIdRecursive(id, inflater)
      ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(id))
    // Views that are not kept in the binding only have to be present.
    requireView(ViewIds.business_dp_large) as CircularImageView
    requireView(ViewIds.business_dp_medium) as CircularImageView
    requireView(ViewIds.business_dp_small) as CircularImageView
    requireView(ViewIds.dp_1) as CircularImageView
    requireView(ViewIds.dp_2) as CircularImageView
    requireView(ViewIds.dp_3) as CircularImageView
    requireView(ViewIds.empty_business_label) as CustomTextView
    // Large, medium and small empty avatars; these are the only avatars this method changes after
    // inflation.
    val emptyDpLarge = requireView(ViewIds.empty_dp_large) as CircularImageView
    val emptyDpMedium = requireView(ViewIds.empty_dp_medium) as CircularImageView
    val emptyDpSmall = requireView(ViewIds.empty_dp_small) as CircularImageView
    requireView(ViewIds.empty_individuals_label) as CustomTextView
    requireView(ViewIds.guideline_left) as Guideline
    requireView(ViewIds.guideline_top) as Guideline
    requireView(ViewIds.left_gd_1) as Guideline
    // Kept as plain View, since only their size is changed below.
    val onlineIndicator1 = requireView(ViewIds.online_indicator_1)
    val onlineIndicator2 = requireView(ViewIds.online_indicator_2)
    val onlineIndicator3 = requireView(ViewIds.online_indicator_3)
    requireView(ViewIds.provider_dp_large) as CircularImageView
    requireView(ViewIds.provider_dp_medium) as CircularImageView
    requireView(ViewIds.provider_dp_small) as CircularImageView
    requireView(ViewIds.provider_op_dp_large) as RelativeLayout
    requireView(ViewIds.provider_op_dp_medium) as RelativeLayout
    requireView(ViewIds.provider_op_dp_small) as RelativeLayout
    requireView(ViewIds.providers_avatars_label) as CustomTextView
    requireView(ViewIds.providers_avatars_online_presence_label) as CustomTextView
    val root = inflater as ConstraintLayout
    binding = AvatarBinding(root, emptyDpLarge, emptyDpMedium, emptyDpSmall, onlineIndicator1, onlineIndicator2,
      onlineIndicator3)
    setContentView(root)

    // Property assignment calls setTitle(CharSequence), which the base class routes to the action
    // bar created in setContentView, so it has to come after that call.
    title = "Avatars"

    // The same placeholder name is used at all three sizes, so the three avatars differ only in
    // size.
    binding.emptyDpLarge.setDefaultProfileBitmap("Provider S.")
    binding.emptyDpMedium.setDefaultProfileBitmap("Provider S.")
    binding.emptyDpSmall.setDefaultProfileBitmap("Provider S.")
    // getDimensionPixelSize rounds the dimension to whole pixels before the float conversion, so
    // 40.4 px becomes 40 and then 40.0f. Each indicator takes the size of the empty avatar at the
    // same scale.
    val largeSize = resources.getDimensionPixelSize(DimenRes.avatar_empty_dp_large_size).toFloat()
    ViewSizes.applySize(binding.onlineIndicator1, largeSize)
    val mediumSize = resources.getDimensionPixelSize(DimenRes.avatar_empty_dp_medium_size).toFloat()
    ViewSizes.applySize(binding.onlineIndicator2, mediumSize)
    val smallSize = resources.getDimensionPixelSize(DimenRes.avatar_empty_dp_small_size).toFloat()
    ViewSizes.applySize(binding.onlineIndicator3, smallSize)
  }

  companion object
}
